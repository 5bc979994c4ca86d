/*
 * Checks that a floating piece on an ImagePanel, whether text or an image, follows a mouse press,
 * drag and release, is held inside the image, and when embedded is drawn into the image only
 * within its final bounds. Both tests call the panel's mouse methods directly in press, drag,
 * release order and read the result through getDraggable().getOrigBounds().
 */
package imager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class FloatingTextTest {

  /**
   * Gives a w x h RGB image filled white, so any pixel that is not 0xffffff afterwards was drawn
   * by the code under test; other test classes reuse it.
   */
  static BufferedImage white(int w, int h) {
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, w, h);
    g.dispose();
    return image;
  }

  @Test
  public void textIsDraggedAndEmbeddedAtItsNewPlace() {
    ImagePanel panel = new ImagePanel(white(300, 200));
    panel.setFloatingText(new Text("XX", 0, 0, new Font("Dialog", Font.BOLD, 24), Color.black, null));
    // Copied into a new Rectangle, so the expected end position is worked out from the bounds as
    // they were before the drag.
    Rectangle start = new Rectangle(panel.getDraggable().getOrigBounds());
    panel.mousePressed(start.x + 5, start.y + 5);
    panel.mouseDragged(start.x + 105, start.y + 65, null);
    // The press is 5,5 inside the piece and the release is 125,85 from its corner, so the piece
    // moves by 120,80 at the same size; the release point, not the earlier drag point, decides
    // where it ends.
    panel.mouseReleased(start.x + 125, start.y + 85, null);
    Rectangle end = panel.getDraggable().getOrigBounds();
    assertEquals(new Rectangle(start.x + 120, start.y + 80, start.width, start.height), end);

    panel.embeddDraggable();
    assertFalse(panel.getDraggable().isMoveable());
    BufferedImage result = (BufferedImage) panel.getImage();
    int inside = 0;
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 200; y++) {
        // Masking drops the alpha byte, so only colour counts as a change.
        boolean changed = (result.getRGB(x, y) & 0xffffff) != 0xffffff;
        if (changed) {
          assertTrue("changed at " + x + "," + y, end.contains(x, y));
          inside++;
        }
      }
    }
    // Needs at least 21 changed pixels, so the test fails if nothing was drawn at all.
    assertTrue(inside > 20);
  }

  @Test
  public void pieceStaysInsideAndKnowsItsKind() {
    ImagePanel panel = new ImagePanel(white(120, 80));
    RectangularDraggable d = panel.getDraggable();
    panel.setFloatingImage(white(30, 20));
    assertFalse(d.isTextSelection());
    Rectangle r = d.getOrigBounds();

    // a press beside the piece does not grab it
    panel.mousePressed(r.x + 40, r.y + 30);
    // The piece is 30x20, so a press 40,30 from its corner misses it, and this drag to 0,0 must
    // leave it where it is.
    panel.mouseDragged(0, 0, null);
    panel.mouseReleased(0, 0, null);
    assertEquals(new Rectangle(50, 50, 30, 20), d.getOrigBounds());

    panel.mousePressed(r.x + 1, r.y + 1);
    panel.mouseDragged(1000, 1000, null);
    // A drag to 1000,1000 is held at 120-30 = 90 and 80-20 = 60, the furthest the piece can go and
    // still lie inside the image.
    assertEquals(new Rectangle(90, 60, 30, 20), d.getOrigBounds());
    panel.mouseReleased(-500, -500, null);
    // A release at -500,-500 is held at the top left corner, 0,0.
    assertEquals(new Rectangle(0, 0, 30, 20), d.getOrigBounds());

    // The same draggable object is reused: setting text over the image piece switches it to a text
    // selection that can still be moved.
    panel.setFloatingText(new Text("A", 0, 0, new Font("Dialog", Font.PLAIN, 12), Color.red, null));
    assertTrue(d.isTextSelection());
    assertTrue(d.isMoveable());
  }
}
