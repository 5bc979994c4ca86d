/*
 * Checks how many frames HorizScrollingTextAnimation needs to carry text across a banner, and that
 * the text still shows in the last of those frames and is gone in the next. The expected count is
 * (banner width + text width) divided by the scroll value, rounded up.
 */
package imager;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class HorizScrollingTextAnimationTest {

    /**
     * Reports whether any pixel has a blue channel below 128, which the test takes as dark text
     * showing.
     */
    static boolean hasInk(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xff) < 128)
                    return true;
        return false;
    }

    @Test
    public void framesLastUntilTheTextHasCrossedTheBanner() {
        Font font = new Font("Dialog", Font.PLAIN, 16);
        HorizScrollingTextAnimation animation = new HorizScrollingTextAnimation();
        animation.setText(new Text("Hello", 0, 0, font, Color.black, null));
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        // Measured with the same font the animation draws, so the expected counts match its own
        // width.
        int textWidth = image.getGraphics().getFontMetrics(font).stringWidth("Hello");
        // A scroll value of exactly banner + text width crosses in one frame.
        animation.setScrollValue(120 + textWidth);
        assertEquals(1, animation.getNumFrames(new Dimension(120, 40)));
        int[] scroll = { 7, 30 };
        for (int i = 0; i < scroll.length; i++) {
            animation.setScrollValue(scroll[i]);
            int n = animation.getNumFrames(new Dimension(120, 40));
            // Integer ceiling division: if the text were 40 wide, a step of 7 gives (120 + 40 + 6)
            // / 7 = 23 frames.
            assertEquals((120 + textWidth + scroll[i] - 1) / scroll[i], n);
            // The last of the n frames still shows the text; the next one starts over, blank.
            animation.reset();
            for (int j = 0; j < n; j++)
                animation.animate(image.getGraphics(), new Rectangle(120, 40));
            assertEquals(true, hasInk(image));
            // This is call n + 1, the first call after the text has fully left the banner.
            animation.animate(image.getGraphics(), new Rectangle(120, 40));
            assertEquals(false, hasInk(image));
        }
    }
}
