package imager;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** How the image panel sizes and paints the image it shows. */
public class ImagePanelTest {

  /** 300x250 into a 200x200 box: the width needs the larger shrink, so the image is 200x166. */
  @Test
  public void fitsTheImageIntoTheBox() {
    ImagePanel panel = new ImagePanel(FloatingTextTest.white(300, 250), 200, 200);
    assertEquals(200, panel.getDimension().width);
    assertEquals(166, panel.getDimension().height);
  }

  /** After zooming out, the edge the larger image covered shows the background again. */
  @Test
  public void zoomOutClearsWhatTheLargerImageCovered() {
    ImagePanel panel = new ImagePanel(FloatingTextTest.white(100, 100));
    panel.setBackground(Color.black);
    panel.setSize(100, 100);
    BufferedImage screen = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    panel.paint(screen.getGraphics());
    assertEquals(0xffffff, screen.getRGB(0, 0) & 0xffffff);
    panel.zoomOut();
    panel.paint(screen.getGraphics());
    assertEquals(0, screen.getRGB(0, 0) & 0xffffff);
    assertEquals(0xffffff, screen.getRGB(50, 50) & 0xffffff);
  }

  /** A scroll pane made without a panel can still be laid out. */
  @Test
  public void scrollPaneWithoutPanelTakesBounds() {
    ImageScrollPane pane = new ImageScrollPane();
    pane.setBounds(0, 0, 120, 80);
    assertEquals(120, pane.getWidth());
  }
}
