/*
 * Checks the image filters in two ways: directly on one-row pixel arrays, and through the dialogs'
 * OK handlers acting on an image opened in an Imager.
 */
package imager;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class FiltersTest {

  /**
   * Turns px into a one-pixel-high image, passes it through the filter, and grabs the result back
   * with alpha kept.
   */
  static int[] run(ImageFilter f, int[] px) throws Exception {
    return grab(Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(
        new MemoryImageSource(px.length, 1, px, 0, px.length), f)), px.length, false);
  }

  static int[] grab(Image im, int w, boolean rgbOnly) throws Exception {
    int[] out = new int[w];
    new PixelGrabber(im, 0, 0, w, 1, out, 0, w).grabPixels();
    // With rgbOnly the alpha byte is cleared, so images can be compared by colour alone.
    for (int i = 0; rgbOnly && i < w; i++) out[i] &= 0xFFFFFF;
    return out;
  }

  @Test
  public void rgbAddsOffsetsClampedAndKeepsAlpha() throws Exception {
    // Red 250+50 is clamped to 255, green 30-50 to 0, and blue 90+10 gives 100 (0x64). The 0x80
    // alpha passes through unchanged.
    assertArrayEquals(new int[] {0x80FF0064, 0xFF32000A},
        run(new RGBFilter(50, -50, 10), new int[] {0x80FA1E5A, 0xFF001E00}));
  }

  @Test
  public void gammaOneIsNeutralOthersCurve() throws Exception {
    int[] px = {0xFF000000, 0xFF102030, 0xFF7F80FF, 0x40FFFFFF};
    assertArrayEquals(px, run(new GammaFilter(1.0, 1.0, 1.0), px));
    // red 64 -> 255*sqrt(64/255) = 128, green 64 -> 255*(64/255)^2 = 16
    assertArrayEquals(new int[] {0xFF801040}, run(new GammaFilter(2.0, 0.5, 1.0), new int[] {0xFF404040}));
  }

  @Test
  public void brightnessContrastNeutralAndClamped() throws Exception {
    BrightnessContrastFilter f = new BrightnessContrastFilter();
    int[] px = {0xFF000000, 0xFF7F80FF, 0xFFC86400};
    assertArrayEquals(px, run(f, px));
    f.setBrightnessContrast(100, 0);
    // Brightness 100 adds 100 per channel, so 127 becomes 227 (0xE3) and 200 clamps to 255. At
    // contrast -100 every channel becomes 128. At contrast 100 the distance from 128 doubles: 100
    // becomes 72 (0x48), and 64 and 192 clamp to 0 and 255.
    assertArrayEquals(new int[] {0xFF646464, 0xFFE3E4FF, 0xFFFFC864}, run(f, px));
    f.setBrightnessContrast(0, -100);
    assertArrayEquals(new int[] {0xFF808080}, run(f, new int[] {0xFFFF0010}));
    f.setBrightnessContrast(0, 100);
    assertArrayEquals(new int[] {0xFFFF4800}, run(f, new int[] {0xFFC06440}));
  }

  @Test
  public void embossKernelOffset128Clamped() throws Exception {
    // EmbossDialog's kernel for strength 10 with the left neighbour: flat areas become 128
    Filter k = new Filter(new int[][] {{0, 0, 0}, {-10, 10, 0}, {0, 0, 0}}, 1, 128);
    // For a pixel after a flat neighbour the result is 128. After the jump from 30 to 0 it is
    // -300+128, clamped to 0; after the jump back up it is 300+128, clamped to 255.
    assertArrayEquals(new int[] {0x80808080, 0xFF808080, 0xFF000000, 0xFFFFFFFF},
        run(new ConvolutionFilter(k), new int[] {0x801E1E1E, 0xFF1E1E1E, 0xFF000000, 0xFF1E1E1E}));
  }

  /** Each dialog's OK changes the open image in the Imager. */
  @Test
  public void dialogsOkFilterTheImage() throws Exception {
    File f = File.createTempFile("filters", ".png");
    f.deleteOnExit();
    BufferedImage src = new BufferedImage(4, 1, BufferedImage.TYPE_INT_RGB);
    src.setRGB(0, 0, 4, 1, new int[] {0x1E1E1E, 0x1E1E1E, 0, 0xE6E6E6}, 0, 4);
    ImageIO.write(src, "png", f);
    // Disposes every MessageFrame that appears, so the dialogs never wait for a user. As a daemon
    // thread it cannot keep the JVM alive, and the interrupt at the end stops it.
    Thread closer = new Thread() {
      public void run() {
        while (true) {
          Window[] w = Window.getWindows();
          for (int i = 0; i < w.length; i++)
            if (w[i] instanceof MessageFrame && w[i].isShowing()) w[i].dispose();
          try { sleep(100); } catch (InterruptedException e) { return; }
        }
      }
    };
    closer.setDaemon(true);
    closer.start();
    Imager imager = new Imager();
    imager.setImage(f);
    // Loading runs asynchronously, so the test waits up to about ten seconds for the image to
    // appear.
    for (int i = 0; i < 100 && imager.getImage() == null; i++)
      Thread.sleep(100);

    RGBDialog rgb = new RGBDialog(imager, "RGB");
    rgb.jSlider1.setValue(50);
    rgb.m_OkButton_actionPerformed(null);
    // The effects add up across the dialogs: slider 50 adds 50 to red, so 30 becomes 80 (0x50) and
    // 230 clamps to 255.
    check(imager, new int[] {0x501E1E, 0x501E1E, 0x320000, 0xFFE6E6});

    RGBDialog gamma = new RGBDialog(imager, "Gamma");
    gamma.jSlider1.setValue(20);
    gamma.m_OkButton_actionPerformed(null);
    check(imager, new int[] {0x8F1E1E, 0x8F1E1E, 0x710000, 0xFFE6E6});

    BrightnessContrastDialog bc = new BrightnessContrastDialog(imager, imager.getImage());
    bc.m_BrightnessSlider.setValue(20);
    bc.m_OkButton_actionPerformed(null);
    // Brightness 20 raises every channel by 20, for example 143 to 163 (0xA3) and 230 to 250
    // (0xFA).
    check(imager, new int[] {0xA33232, 0xA33232, 0x851414, 0xFFFAFA});

    new EmbossDialog(imager).m_OkButton_actionPerformed(null);
    check(imager, new int[] {0x808080, 0x808080, 0, 0xFFFFFF});
    closer.interrupt();
    imager.dispose();
  }

  /**
   * Polls up to 100 times, 100 ms apart, then asserts once more so that a timeout fails with the
   * differing arrays.
   */
  static void check(Imager imager, int[] expected) throws Exception {
    // the filter runs on a worker thread: wait for the new image
    for (int i = 0; i < 100 && !java.util.Arrays.equals(expected, grab(imager.getImage(), 4, true)); i++)
      Thread.sleep(100);
    assertArrayEquals(expected, grab(imager.getImage(), 4, true));
  }
}
