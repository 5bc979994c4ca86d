/*
 * Opens Imager on a temporary white 200x150 PNG, fills in a TextDialog with a kind and some text,
 * and presses OK on the event thread. It then checks that the active image's draggable holds
 * moveable floating text with the dialog's string, colour and font.
 */
package imager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TextDialogTest {

  @Test
  public void okFloatsTheTypedTextOverTheActiveImage() throws Exception {
    File file = File.createTempFile("textdialog", ".png");
    file.deleteOnExit();
    ImageIO.write(FloatingTextTest.white(200, 150), "png", file);
    Imager imager = new Imager(new String[] {file.getAbsolutePath()});
    try {
      // The file opens on the event thread after the constructor returns, so the test waits up to
      // about five seconds for a selected frame.
      for (int i = 0; i < 100 && imager.m_SelectedFrame == null; i++) {
        Thread.sleep(50);
      }
      final TextDialog dialog = new TextDialog(imager, new Vector(), new Font("Dialog", Font.BOLD, 20), Color.blue);
      // Kind index 1 is the choice that yields a CircularText, as the assertion below shows.
      dialog.tsp.m_KindList.setSelectedIndex(1);
      dialog.jTextArea1.setText("Hello");
      // OK is pressed on the event thread and the test waits for it, so the draggable is set
      // before it is read.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          dialog.m_OkButton_actionPerformed(null);
        }
      });
      RectangularDraggable d = imager.m_SelectedFrame.getImagePanel().getDraggable();
      assertTrue(d.isMoveable());
      assertTrue(d.m_Text instanceof CircularText);
      assertEquals("Hello", d.m_Text.m_Text);
      assertEquals(Color.blue, d.m_Text.m_Color);
      assertEquals(new Font("Dialog", Font.BOLD, 20), d.m_Text.m_Font);
    }
    finally {
      // Runs even when an assertion fails, so no window is left open.
      imager.dispose();
    }
  }
}
