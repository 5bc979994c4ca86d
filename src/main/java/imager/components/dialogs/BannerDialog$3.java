package imager.components.dialogs;

import imager.AbstractText;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Puts the text typed in textfield on the banner when the field loses focus; blank text keeps
 * the banner's text, as in BannerDialog.propertyChange.
 */
final class BannerDialog$3 extends FocusAdapter {

    final BannerDialog dialog;

    BannerDialog$3(BannerDialog dialog) {
        this.dialog = dialog;
    }

    public void focusLost(FocusEvent e) {
        if (dialog.textfield.getText().trim().length() > 0)
            ((AbstractText) dialog.animation.getText()).setText(dialog.textfield.getText());
    }
}
