package imager.components.dialogs;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Applies the banner height typed in heightTF to the preview when the field loses focus.
 */
final class BannerDialog$1 extends FocusAdapter {

    final BannerDialog dialog;

    BannerDialog$1(BannerDialog dialog) {
        this.dialog = dialog;
    }

    public void focusLost(FocusEvent e) {
        Dimension size = dialog.animPanel.getBannerSize();
        size.height = BannerDialog$2.parse(dialog.heightTF, size.height);
        dialog.animPanel.setBannerSize(size);
    }
}
