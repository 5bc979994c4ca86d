package imager.components;

import javax.swing.JButton;

/**
 * Button whose text cannot be changed, used as the color cell editor
 * 
 */
final class JTableComponent$2
        extends JButton {

    final JTableComponent component;

    JTableComponent$2(JTableComponent component, String s) {

        super(s);
        this.component = component;

    }

    /**
     * Ignores every text change, so the color cell editor shows only its background.
     */
    public void setText(String s) {
    }

}
