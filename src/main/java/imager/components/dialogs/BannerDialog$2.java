package imager.components.dialogs;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Applies the banner width typed in widthTF to the preview when the field loses focus.
 */
final class BannerDialog$2 extends FocusAdapter {

    final BannerDialog dialog;

    BannerDialog$2(BannerDialog dialog) {
        this.dialog = dialog;
    }

    public void focusLost(FocusEvent e) {
        Dimension size = dialog.animPanel.getBannerSize();
        size.width = parse(dialog.widthTF, size.width);
        dialog.animPanel.setBannerSize(size);
    }

    /**
     * The field's value, or old (put back in the field) when it is not a positive number.
     */
    static int parse(JTextField field, int old) {
        try {
            int i = Integer.parseInt(field.getText().trim());
            if (i > 0)
                return i;
        } catch (NumberFormatException ex) {
        }
        field.setText("" + old);
        return old;
    }
}
