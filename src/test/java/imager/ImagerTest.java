/*
 * End-to-end tests of the Imager main window: opening files given as arguments, zooming, flipping
 * with undo and redo, resizing, browsing folders and zip archives, dropping files and floating
 * pasted images. The helpers write images whose top left quarter is black, so a corner pixel tells
 * the orientation after a flip. Menu clicks and startup work run on the Swing event thread, and
 * sync() waits for them before a test reads any state. tearDown disposes the window after each
 * test.
 */
package imager;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagerTest {

  /**
   * JUnit creates a fresh folder for each test and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  Imager m_Imager;

  @After
  public void tearDown() {
    // Guarded because a test can fail before start() has assigned the window.
    if (m_Imager != null) m_Imager.dispose();
  }

  /** a w x h image of colour c with its top left quarter black */
  File png(File dir, String name, int w, int h, Color c) throws Exception {
    BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics g = bi.getGraphics();
    g.setColor(c);
    g.fillRect(0, 0, w, h);
    g.setColor(Color.black);
    g.fillRect(0, 0, w / 2, h / 2);
    File file = new File(dir, name);
    // The ImageIO format name is the last three characters of the name, so callers must use a name
    // ending in png or gif.
    ImageIO.write(bi, name.substring(name.length() - 3), file);
    return file;
  }

  void start(File[] files) throws Exception {
    String[] args = new String[files.length];
    for (int i = 0; i < files.length; i++) args[i] = files[i].getPath();
    m_Imager = new Imager(args);
    // Waits until the events queued while the window was built have run, so frames for the
    // arguments exist.
    sync();
  }

  void sync() throws Exception {
    // invokeAndWait on an empty Runnable returns only once every event queued before it has been
    // handled, which makes it a barrier between the test thread and the event thread.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  /** clicks the item as a user does after opening its menu; returns whether it was enabled */
  boolean click(final String menu, final String item) throws Exception {
    // A one-element array, so the Runnable can hand its result back to this method.
    final boolean[] enabled = new boolean[1];
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        JMenuBar bar = m_Imager.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
          JMenu m = bar.getMenu(i);
          if (!m.getText().equals(menu)) continue;
          // Selecting and then deselecting fires the menu's selection listeners as opening it
          // would, so any item state they set is current before isEnabled is read.
          m.setSelected(true);
          m.setSelected(false);
          for (int j = 0; j < m.getItemCount(); j++) {
            if (m.getItem(j) != null && m.getItem(j).getText().equals(item)) {
              enabled[0] = m.getItem(j).isEnabled();
              m.getItem(j).doClick(0);
            }
          }
        }
      }
    });
    sync();
    // Read after sync(), by which time the queued Runnable has filled it in.
    return enabled[0];
  }

  JDialog waitFor(String title) throws Exception {
    // Dialogs appear later on the event thread, so the windows are searched up to 100 times, 50 ms
    // apart, about five seconds in all.
    for (int n = 0; n < 100; n++) {
      Window[] w = Window.getWindows();
      for (int i = 0; i < w.length; i++)
        if (w[i].isShowing() && w[i] instanceof JDialog && title.equals(((JDialog) w[i]).getTitle()))
          return (JDialog) w[i];
      Thread.sleep(50);
    }
    fail("no dialog " + title);
    // Never reached, since fail throws, but the method must still return a value to compile.
    return null;
  }

  int rgb(int x, int y) {
    // Reads the active image, masked to its RGB bits.
    return ((BufferedImage) m_Imager.getImage()).getRGB(x, y) & 0xffffff;
  }

  InternalImageFrame frame(String title) {
    // Frames are found by title; null means none has that title.
    JInternalFrame[] f = m_Imager.m_Desktop.getAllFrames();
    for (int i = 0; i < f.length; i++) if (f[i].getTitle().equals(title)) return (InternalImageFrame) f[i];
    return null;
  }

  @Test
  public void startShowsWindowBrowserAndTrialNotice() throws Exception {
    start(new File[0]);
    assertTrue(m_Imager.isShowing());
    assertSame(m_Imager, waitFor("Message to the JPhotoBrush Pro User").getOwner());
    assertEquals(0, Imager.getAppType());
    assertSame(m_Imager.m_Desktop, m_Imager.m_BrowserFrame.getParent());
    assertNotNull(m_Imager.m_BrowserFrame.getContentPane().getDropTarget());
    assertNull(m_Imager.m_SelectedFrame);
  }

  @Test
  public void opensArgumentsZoomsAndShowsProperties() throws Exception {
    // An empty file with an image name, so it cannot be read as an image.
    File text = tmp.newFile("notes.png");
    // b.png is named relative to the working folder, as a user names a file at the prompt
    File b = png(tmp.getRoot(), "b.png", 40, 30, Color.white);
    start(new File[] {png(tmp.getRoot(), "a.png", 20, 10, Color.white),
        new File(new File(System.getProperty("user.dir")).toPath().relativize(b.toPath()).toString())});
    assertNotNull(frame("a.png"));
    // The last file given becomes the selected frame.
    assertSame(frame("b.png"), m_Imager.m_SelectedFrame);
    ImagePanel panel = m_Imager.m_SelectedFrame.getImagePanel();
    click("View", "Zoom In");
    assertEquals(48, panel.getDimension().width);
    click("View", "Zoom Out");
    // Zoom In takes the width from 40 to 48, a factor of 1.2; Zoom Out straight after gives 38,
    // not 40.
    assertEquals(38, panel.getDimension().width);
    click("View", "Actual Size");
    assertEquals(30, panel.getDimension().height);

    click("File", "Properties");
    PropertiesDialog properties = (PropertiesDialog) waitFor("Image Properties");
    assertEquals("40 , 30", properties.jLabel10.getText());
    File shown = new File(properties.jLabel4.getText());
    assertTrue(shown.isAbsolute());
    // The folder shown is absolute even though b.png was opened by a relative path; comparing
    // canonical files ignores differences such as links.
    assertEquals(tmp.getRoot().getCanonicalFile(), shown.getCanonicalFile());
    properties.dispose();

    // an unreadable file gives a message and no frame
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        m_Imager.setImage(text);
      }
    });
    waitFor("JPhotoBrush Pro").dispose();
    assertNull(frame("notes.png"));
  }

  @Test
  public void flipUndoRedoAndRevert() throws Exception {
    // large enough that writing an undo file takes a while: each step follows the last at once
    start(new File[] {png(tmp.getRoot(), "a.png", 800, 600, Color.white)});
    // Undo is disabled while no step has been taken.
    assertFalse(click("Edit", "Undo"));
    assertTrue(click("Image", "Flip Horizontal"));
    assertEquals(0xffffff, rgb(0, 0));
    // A horizontal flip moves the black quarter from the top left to the top right.
    assertEquals(0, rgb(799, 0));
    assertTrue(m_Imager.m_SelectedFrame.getTitle().endsWith("*"));
    click("Image", "Flip Vertical");
    click("Image", "Flip Horizontal");
    // After a vertical and then another horizontal flip, the black quarter is at the bottom left.
    assertEquals(0, rgb(0, 599));

    assertFalse(click("Edit", "Redo"));
    assertTrue(click("Edit", "Undo"));
    // Undoing the last horizontal flip puts the black quarter back at the bottom right.
    assertEquals(0, rgb(799, 599));
    assertTrue(click("Edit", "Redo"));
    assertEquals(0, rgb(0, 599));
    // the redo kept every older step
    click("Edit", "Undo");
    click("Edit", "Undo");
    // Two more undos go back to the state after the first flip, with black at the top right.
    assertEquals(0, rgb(799, 0));

    // a new step (here the revert) drops the pending redo
    assertTrue(click("Edit", "Revert to Original"));
    // The original is back: black top left, white bottom right.
    assertEquals(0, rgb(0, 0));
    assertEquals(0xffffff, rgb(799, 599));
    assertFalse(click("Edit", "Redo"));
  }

  @Test
  public void resizesThroughTheResizeDialog() throws Exception {
    // a GIF is read as a palette image, which the smooth scaler cannot take as it is
    start(new File[] {png(tmp.getRoot(), "a.gif", 40, 30, Color.white)});
    ResizeDialog dialog = new ResizeDialog(m_Imager);
    for (int i = 0; i < dialog.panel1.getComponentCount(); i++) // the algorithm: SMOOTH
      if (dialog.panel1.getComponent(i) instanceof JComboBox) ((JComboBox) dialog.panel1.getComponent(i)).setSelectedIndex(2);
    dialog.jTextField2.setText("50");
    // The KEY_RELEASED event is fed straight to the dialog's handler: 50 in this field gives 20x15
    // from 40x30, so the other side follows in proportion.
    dialog.keyReleased(new KeyEvent(dialog.jTextField2, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
    dialog.m_OkButton_actionPerformed(null);
    assertEquals(20, m_Imager.getImage().getWidth(null));
    assertEquals(15, m_Imager.getImage().getHeight(null));
    assertEquals(0, rgb(9, 6));
    // In the 20x15 result, 9,6 lies in the shrunken black quarter and 19,14 in the white corner.
    assertEquals(0xffffff, rgb(19, 14));
  }

  void doubleClick(int index) throws Exception {
    m_Imager.m_BrowserList.setSelectedIndex(index);
    // A click count of 2 at 5,5 stands for a double click and is dispatched at once on the test
    // thread; sync() then lets the opening finish.
    m_Imager.m_BrowserList.dispatchEvent(new MouseEvent(m_Imager.m_BrowserList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
    sync();
  }

  @Test
  public void browsesFolderAndArchive() throws Exception {
    File dir = tmp.newFolder("pics");
    png(dir, "b.png", 20, 10, Color.white);
    png(dir, "a.png", 30, 10, Color.white);
    new File(dir, "notes.txt").createNewFile();
    start(new File[0]);
    m_Imager.setBrowserFolder(dir.getPath());
    // Only the two PNGs are listed, and a.png comes first even though b.png was written first.
    assertEquals(2, m_Imager.m_BrowserList.getModel().getSize());
    assertEquals("a.png", m_Imager.m_BrowserList.getModel().getElementAt(0));
    doubleClick(1);
    assertEquals("b.png", m_Imager.m_SelectedFrame.getTitle());

    File zip = tmp.newFile("pics.zip");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
    // The readme and the folder part of in/c.png are left out: the list holds one entry and the
    // frame is titled c.png.
    out.putNextEntry(new ZipEntry("readme.txt"));
    out.putNextEntry(new ZipEntry("in/c.png"));
    // ImageIO.write leaves the stream open, so the PNG becomes the body of the current entry and
    // close() finishes the archive.
    ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", out);
    out.close();
    m_Imager.setBrowserFolder(zip.getPath());
    assertEquals(1, m_Imager.m_BrowserList.getModel().getSize());
    doubleClick(0);
    assertEquals("c.png", m_Imager.m_SelectedFrame.getTitle());
    assertEquals(7, m_Imager.getImage().getWidth(null));
  }

  DropTargetDropEvent drop(final File[] files) {
    DropEnabledPanel panel = m_Imager.m_BrowserFrame.m_DropEnabledImagePanel;
    // getTransferable is overridden so the drop carries the given files as a file list without a
    // real drag.
    return new DropTargetDropEvent(panel.dropTarget.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public Transferable getTransferable() {
        return new Transferable() {
          public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] {DataFlavor.javaFileListFlavor};
          }

          public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.javaFileListFlavor.equals(flavor);
          }

          public Object getTransferData(DataFlavor flavor) {
            // A Vector is a java.util.List, the type javaFileListFlavor data is read as.
            Vector list = new Vector();
            for (int i = 0; i < files.length; i++) list.add(files[i]);
            return list;
          }
        };
      }
    };
  }

  /**
   * The timeout fails the test if a drop never returns.
   */
  @Test(timeout = 30000)
  public void dropOpensAFileAndBrowsesAFolder() throws Exception {
    File dir = tmp.newFolder("pics");
    File a = png(dir, "a.png", 20, 10, Color.white);
    start(new File[0]);
    m_Imager.m_BrowserFrame.m_DropEnabledImagePanel.drop(drop(new File[] {a}));
    assertEquals("a.png", m_Imager.m_SelectedFrame.getTitle());
    // two files dropped at once open one frame each
    m_Imager.m_BrowserFrame.m_DropEnabledImagePanel.drop(drop(new File[] {png(dir, "b.png", 20, 10, Color.white), png(dir, "c.png", 20, 10, Color.white)}));
    assertNotNull(frame("b.png"));
    assertEquals("c.png", m_Imager.m_SelectedFrame.getTitle());
    // Dropping a folder browses it instead of opening a frame.
    m_Imager.m_BrowserFrame.m_DropEnabledImagePanel.drop(drop(new File[] {dir}));
    assertEquals("a.png", m_Imager.m_BrowserList.getModel().getElementAt(0));
  }

  @Test
  public void pastedImageFloatsMovesAndEmbeds() throws Exception {
    // white.png is given last, so it is the selected frame.
    start(new File[] {png(tmp.getRoot(), "red.png", 30, 20, Color.red), png(tmp.getRoot(), "white.png", 60, 40, Color.white)});
    InternalImageFrame white = m_Imager.m_SelectedFrame;
    InternalImageFrame red = frame("red.png");
    red.setSelected(true);
    click("Edit", "Copy");
    white.setSelected(true);
    // Embed is disabled while nothing floats on the image.
    assertFalse(click("Edit", "Embed"));
    assertTrue(click("Edit", "Paste"));
    final ImagePanel panel = white.getImagePanel();
    assertTrue(panel.getDraggable().isMoveable());
    assertEquals(30, panel.getDraggable().getOrigBounds().x);

    // resizing a floating image resizes the piece only
    ResizeDialog dialog = new ResizeDialog(m_Imager);
    dialog.jTextField2.setText("50");
    dialog.keyReleased(new KeyEvent(dialog.jTextField2, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
    dialog.m_OkButton_actionPerformed(null);
    // The resize reaches only the floating piece: it is 15 wide, while the image beneath stays 60
    // wide.
    assertEquals(15, panel.getDraggable().getImage().getWidth(null));
    assertEquals(60, white.getImage().getWidth(null));

    // drag the piece on the zoomed panel: panel pixels are 1.2 image pixels
    click("View", "Zoom In");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Painted once before m_ImageX and m_ImageY are read, since the mouse positions below are
        // offset from them.
        panel.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
        int x = panel.m_ImageX, y = panel.m_ImageY;
        // At zoom 1.2, 38,26 panel pixels are about 31.7,21.7 image pixels, inside the piece at
        // 30,20; the drag of -12,-12 panel pixels is -10,-10 image pixels, which moves the piece
        // to 20,10.
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x + 38, y + 26, 1, false));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, x + 26, y + 14, 1, false));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, x + 26, y + 14, 1, false));
      }
    });
    assertEquals(new Point(20, 10), panel.getDraggable().getOrigBounds().getLocation());

    assertTrue(click("Edit", "Embed"));
    assertFalse(panel.getDraggable().isMoveable());
    // The 15x10 piece now covers x 20 to 34 and y 10 to 19, so 30,17 is red and 40,25 is still
    // white.
    assertEquals(0xff0000, rgb(30, 17));
    assertEquals(0xffffff, rgb(40, 25));
    assertTrue(click("Edit", "Undo"));
    // Undo takes the embedded piece back out.
    assertEquals(0xffffff, rgb(30, 17));

    // with no image open, paste opens a new frame
    red.dispose();
    white.dispose();
    sync();
    assertNull(m_Imager.m_SelectedFrame);
    click("Edit", "Paste");
    assertTrue(m_Imager.m_SelectedFrame.getTitle().startsWith("Untitled"));
    // The new frame holds the copied red image at its full 30 width, not the resized piece.
    assertEquals(30, m_Imager.getImage().getWidth(null));
  }
}
