/*
 * Saves a blank 30x20 image through ImageSavingThread under one extension at a time in a temporary
 * folder, then checks that ImageIO reads each file back at that size, and that an unknown
 * extension is reported as not saved. The test class is itself the ImageWrapper that takes the
 * saver's callbacks, and it records the files in two vectors.
 */
package imager;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSavingThreadTest implements ImageWrapper {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Files reported through imageSaved; the failure vector below collects those reported through
   * imageNotSaved.
   */
  Vector m_Saved = new Vector();

  Vector m_Failed = new Vector();

  public void imageSaved(File file) {
    m_Saved.addElement(file);
  }

  public void imageNotSaved(Exception e, File file) {
    m_Failed.addElement(file);
  }

  File save(String name) {
    File file = new File(tmp.getRoot(), name);
    ImageSavingThread saver = new ImageSavingThread(this, 0);
    saver.setImage(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), file, true);
    // run() is called on the test thread and no thread is started, so both callbacks have arrived
    // before save returns.
    saver.run();
    return file;
  }

  @Test
  public void savesEachFormatReadableAtSameSize() throws Exception {
    String ext[] = { "jpg", "png", "gif", "bmp", "tif", "tga", "pict" };
    for (int i = 0; i < ext.length; i++) {
      File file = save("x." + ext[i]);
      // Each assertion carries the extension as its message, so a failure names the format that
      // broke.
      assertTrue(ext[i], m_Saved.contains(file));
      BufferedImage back = ImageIO.read(file);
      assertEquals(ext[i], 30, back.getWidth());
      assertEquals(ext[i], 20, back.getHeight());
    }
    // Checked only after the loop: none of the seven formats was reported as a failure.
    assertTrue(m_Failed.isEmpty());
  }

  @Test
  public void unknownExtensionIsNotSaved() {
    File file = save("x.xyz");
    assertTrue(m_Failed.contains(file));
    assertTrue(m_Saved.isEmpty());
  }
}
