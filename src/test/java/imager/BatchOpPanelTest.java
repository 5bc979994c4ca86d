/*
 * Runs BatchOpPanel against real temporary folders and checks both the converted files and the
 * lines it adds to its list model. Each test fills the panel's fields directly and calls the start
 * handler as a click would.
 */
package imager;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchOpPanelTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The source folder holds a PNG, a BMP and a text file. The images are 40x40 and black except
   * for a red pixel at (0,0).
   */
  @Test
  public void convertsFolderWithFlip() throws Exception {
    File source = tmp.newFolder("in");
    File target = tmp.newFolder("out");
    BufferedImage bi = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
    bi.setRGB(0, 0, 0xff0000);
    ImageIO.write(bi, "png", new File(source, "a.png"));
    ImageIO.write(bi, "bmp", new File(source, "b.bmp"));
    FileWriter writer = new FileWriter(new File(source, "c.txt"));
    writer.write("not an image");
    writer.close();

    BatchOpPanel panel = new BatchOpPanel();
    panel.m_SourceField.setText(source.getPath());
    panel.m_TargetField.setText(target.getPath());
    panel.m_FormatComboBox.setSelectedItem("tif");
    panel.m_FlipComboBox.setSelectedItem("Horizontal");
    // The conversion runs on m_Worker. join waits for the files, and the empty invokeAndWait lets
    // list updates already queued on the event thread run before the asserts.
    panel.m_StartButton_actionPerformed(null);
    panel.m_Worker.join();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });

    String names[] = { "a.png", "b.bmp" };
    for (int i = 0; i < names.length; i++) {
      BufferedImage back = ImageIO.read(new File(target, names[i].charAt(0) + ".tif"));
      // A horizontal flip moves the red pixel from (0,0) to (39,0) and leaves (0,0) black.
      assertEquals(0xff0000, back.getRGB(39, 0) & 0xffffff);
      assertEquals(0, back.getRGB(0, 0) & 0xffffff);
      assertTrue(panel.m_ListModel.contains(names[i] + ": saved as " + names[i].charAt(0) + ".tif"));
    }
    // Only the two images produce output, and c.txt is reported as skipped.
    assertEquals(2, target.list().length);
    assertTrue(panel.m_ListModel.contains("c.txt: not an image, skipped"));
  }

  @Test
  public void missingFolderGivesMessage() {
    final Vector messages = new Vector();
    // showMessage is overridden to collect messages, so no dialog blocks the test.
    BatchOpPanel panel = new BatchOpPanel() {
      void showMessage(String message) {
        messages.addElement(message);
      }
    };
    panel.m_SourceField.setText(new File(tmp.getRoot(), "none").getPath());
    panel.m_TargetField.setText(tmp.getRoot().getPath());
    panel.m_StartButton_actionPerformed(null);
    assertEquals(1, messages.size());
    // The missing source folder stops the start before a worker thread exists.
    assertNull(panel.m_Worker);
  }
}
