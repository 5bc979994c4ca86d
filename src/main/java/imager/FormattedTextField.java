package imager;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes only a whole number. Kind 1 takes digits only (sizes); kind 2 also
 * takes a leading minus sign. Every caller reads the text with Integer.parseInt.
 */
public class FormattedTextField extends JTextField {

	int m_Kind;

	public FormattedTextField(int kind) {
		super();
		m_Kind = kind;
		setDocument(new PlainDocument() {
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {
				if (str == null) {
					return;
				}
				StringBuffer text = new StringBuffer(getText(0, getLength()));
				text.insert(offs, str);
				if (accepts(text.toString())) {
					super.insertString(offs, str, a);
				} else {
					Toolkit.getDefaultToolkit().beep();
				}
			}
		});
	}

	final boolean accepts(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c < '0' || c > '9') && !(c == '-' && i == 0 && m_Kind == 2)) {
				return false;
			}
		}
		return true;
	}
}
