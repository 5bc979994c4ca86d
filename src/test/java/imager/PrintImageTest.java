package imager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import org.junit.Test;

public class PrintImageTest {

  static boolean red(int rgb) {
    Color c = new Color(rgb);
    return c.getRed() > 200 && c.getGreen() < 60 && c.getBlue() < 60;
  }

  /** The frame prints through PrintImage, fitted to the page and centred. */
  @Test
  public void printsFrameFittedAndCentred() throws Exception {
    BufferedImage img = new BufferedImage(100, 700, BufferedImage.TYPE_INT_RGB);
    Graphics2D gi = img.createGraphics();
    gi.setColor(Color.red);
    gi.fillRect(0, 0, 100, 700);
    InternalImageFrame frame = new InternalImageFrame(new File("red.png"), img, null, true);
    PrintImage pi = new PrintImage(frame);
    PrintImage.PrintOption = new PrintOptionDialog(null, pi);
    // letter paper with inch margins: 648 points high, so 700 pixels take two pages
    assertEquals(2, pi.getNumberOfPages());
    PrintImage.PrintOption.m_isFitToPageCheckBox.setSelected(true);
    PrintImage.PrintOption.m_HorizCenterRadioButton.setSelected(true);
    PrintImage.PrintOption.m_VertCenterRadioButton.setSelected(true);
    assertEquals(1, pi.getNumberOfPages());

    PageFormat pf = pi.getPageFormat(0);
    BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = page.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, page.getWidth(), page.getHeight());
    assertEquals(Printable.PAGE_EXISTS, pi.getPrintable(0).print(g, pf, 0));
    // 648 high gives 92 wide, centred: x 260..352 of the 612 point page
    assertTrue(red(page.getRGB(306, 80)));
    assertTrue(red(page.getRGB(265, 710)));
    assertTrue(red(page.getRGB(347, 400)));
    assertEquals(0xFFFFFF, page.getRGB(250, 400) & 0xFFFFFF);
    assertEquals(0xFFFFFF, page.getRGB(362, 400) & 0xFFFFFF);
    assertEquals(0xFFFFFF, page.getRGB(306, 60) & 0xFFFFFF);
    assertEquals(Printable.NO_SUCH_PAGE, pi.getPrintable(1).print(page.createGraphics(), pf, 1));
    // the trial stamp went onto a copy: the shown image is untouched
    for (int y = 0; y < 700; y++)
      for (int x = 0; x < 100; x++)
        assertEquals(0xFF0000, img.getRGB(x, y) & 0xFFFFFF);
    PrintImage.PrintOption = null;
  }

  /** Fit To Page: a square fills the printable width, a 300x330 image fits whole, both keep their shape. */
  @Test
  public void fitToPageFitsTheWholeImage() throws Exception {
    int[][] sizes = {{120, 120}, {300, 330}};
    for (int i = 0; i < sizes.length; i++) {
      BufferedImage img = new BufferedImage(sizes[i][0], sizes[i][1], BufferedImage.TYPE_INT_RGB);
      Graphics2D gi = img.createGraphics();
      gi.setColor(Color.red);
      gi.fillRect(0, 0, sizes[i][0], sizes[i][1]);
      PrintImage pi = new PrintImage(new InternalImageFrame(new File("red.png"), img, null, true));
      PrintImage.PrintOption = new PrintOptionDialog(null, pi);
      PrintImage.PrintOption.m_isFitToPageCheckBox.setSelected(true);
      PageFormat pf = pi.getPageFormat(0);
      BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = page.createGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, page.getWidth(), page.getHeight());
      pi.getPrintable(0).print(g, pf, 0);
      // letter with inch margins: the printable area is x 72..540, y 72..720
      int bottom = 72 + 468 * sizes[i][1] / sizes[i][0];
      assertTrue(red(page.getRGB(75, 80)));
      assertTrue(red(page.getRGB(537, 80)));
      assertTrue(red(page.getRGB(300, bottom - 3)));
      assertEquals(0xFFFFFF, page.getRGB(543, 80) & 0xFFFFFF);
      assertEquals(0xFFFFFF, page.getRGB(300, bottom + 3) & 0xFFFFFF);
    }
    PrintImage.PrintOption = null;
  }
}
