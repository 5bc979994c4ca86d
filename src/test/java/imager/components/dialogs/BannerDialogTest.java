/*
 * Drives BannerDialog on the event thread: it sets a 100x30 banner with the text "Hi", a scroll
 * step of 25 and a delay of 300, then presses OK. It then checks that the GIFAnimatorFrame list
 * holds one GIFFrame per animation frame at that size and delay, and that the text comes in from
 * the right edge and moves left by the step each frame.
 */
package imager.components.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import imager.imagefileio.GIF.GIFFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BannerDialogTest {

    /**
     * Gives the smallest x at which any pixel's blue channel is under 128, or -1 when a frame
     * shows no dark pixel.
     */
    static int leftmostInk(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xff) < 128)
                    return x;
        return -1;
    }

    /** what the field's listeners hear when the user leaves it */
    static void loseFocus(JTextField field) {
        // Calls the listeners directly, so no real focus change or visible window is needed for
        // the dialog to take the typed values.
        FocusListener[] listeners = field.getFocusListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }

    @Test
    public void okAddsTheScrollingFramesToTheWizard() throws Exception {
        // One-element arrays carry the objects built inside the Runnable out to the test thread.
        final GIFAnimatorFrame[] wizard = new GIFAnimatorFrame[1];
        final BannerDialog[] dialog = new BannerDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Swing components are built on the event thread, together with the calls that
                // follow.
                wizard[0] = new GIFAnimatorFrame(null, false);
                BannerDialog d = new BannerDialog(wizard[0], new Vector(), new Font("Dialog", Font.BOLD, 20), Color.black);
                dialog[0] = d;
                d.widthTF.setText("100");
                d.heightTF.setText("30");
                d.textfield.setText("Hi");
                // Each field reports that it lost focus, which is when the dialog reads the typed
                // text and size.
                loseFocus(d.heightTF);
                loseFocus(d.widthTF);
                loseFocus(d.textfield);
                d.animation.setScrollValue(25);
                d.animation.setDelay(300);
                d.m_OkButton_actionPerformed(null);
            }
        });
        BannerDialog d = dialog[0];
        int textWidth = d.getFontMetrics(new Font("Dialog", Font.BOLD, 20)).stringWidth("Hi");
        // Ceiling division: if "Hi" were 20 wide, (100 + 20 + 24) / 25 = 5 frames.
        int n = (100 + textWidth + 24) / 25;
        assertEquals(n, d.animation.getNumFrames(d.animPanel.getBannerSize()));
        // OK has added exactly one list entry per animation frame.
        assertEquals(n, wizard[0].listModel.size());
        int[] ink = new int[n];
        for (int i = 0; i < n; i++) {
            GIFFrame f = (GIFFrame) wizard[0].listModel.get(i);
            assertEquals(100, f.getImage().getWidth());
            assertEquals(30, f.getImage().getHeight());
            assertEquals(300, f.getDelay());
            ink[i] = leftmostInk(f.getImage());
        }
        // Frame 0 has the text just outside the right edge; then it moves left 25 pixels a frame.
        assertEquals(-1, ink[0]);
        // After one step of 25 the text's left edge is at 75, or a few pixels to the right where
        // the first glyph begins with blank space.
        assertTrue(ink[1] >= 75 && ink[1] < 80);
        // Each later frame moves the text exactly 25 pixels to the left.
        assertEquals(ink[1] - 25, ink[2]);
        // OK also hides the dialog.
        assertTrue(!d.isVisible());
        d.dispose();
        wizard[0].dispose();
    }
}
