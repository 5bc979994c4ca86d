package imager;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A window that shows the bundled HTML help (under resources/help/ beside this class). When a
 * contents page is given it is listed on the left, and its links open in the page on the right.
 * Links in the page are followed in place. It is owned by the calling window, so a modal owner
 * does not block it.
 */
public class HelpBrowser extends JDialog {

	static final String HELP_FOLDER = "resources/help/";

	JEditorPane m_ContentsPane;
	JEditorPane m_PagePane = new JEditorPane();

	public HelpBrowser(Window owner, String title, String contentsPage, String page) {
		super(owner, title);
		if (contentsPage != null) {
			m_ContentsPane = new JEditorPane();
		}
		jbInit();
		if (m_ContentsPane != null) {
			showPage(m_ContentsPane, HelpBrowser.class.getResource(HELP_FOLDER + contentsPage));
		}
		showPage(m_PagePane, HelpBrowser.class.getResource(HELP_FOLDER + page));
		setSize(640, 480);
		setLocationRelativeTo(owner);
	}

	void jbInit() {
		m_PagePane.setEditable(false);
		m_PagePane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					showPage(m_PagePane, e.getURL());
				}
			}
		});
		JScrollPane pageScrollPane = new JScrollPane(m_PagePane);
		if (m_ContentsPane == null) {
			getContentPane().add(pageScrollPane, BorderLayout.CENTER);
			return;
		}
		m_ContentsPane.setEditable(false);
		m_ContentsPane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					showPage(m_PagePane, e.getURL());
				}
			}
		});
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				new JScrollPane(m_ContentsPane), pageScrollPane);
		splitPane.setDividerLocation(180);
		getContentPane().add(splitPane, BorderLayout.CENTER);
	}

	final void showPage(JEditorPane pane, URL url) {
		try {
			if (url == null) {
				throw new IOException("The help page is missing.");
			}
			pane.setPage(url);
		} catch (IOException e) {
			pane.setContentType("text/html");
			pane.setText(new StringBuffer("<html><body><p>").append(e.getMessage())
					.append("</p></body></html>").toString());
		}
	}
}
