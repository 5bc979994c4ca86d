package imager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * A floating piece, an image or a text, over an ImagePanel's image. All bounds are in image
 * coordinates. The piece follows the mouse from where it was grabbed and always stays inside the
 * outer bounds (as far as it fits).
 */
public class RectangularDraggable {

  ImagePanel   m_Panel;
  boolean      m_bMoveable;
  /** where the piece stands, and its size */
  Rectangle    m_OrigBounds  = new Rectangle();
  Rectangle    m_OuterBounds;
  Image        m_Image;
  AbstractText m_Text;
  boolean      m_bDragging;
  int          m_GrabX;
  int          m_GrabY;

  public RectangularDraggable(ImagePanel panel) {
    m_Panel = panel;
  }

  public void setMoveable(boolean moveable) {
    m_bMoveable = moveable;
  }

  public boolean isMoveable() {
    return m_bMoveable;
  }

  public void setOrigBounds(Rectangle bounds) {
    m_OrigBounds = new Rectangle(bounds);
    keepInside();
  }

  public Rectangle getOrigBounds() {
    return m_OrigBounds;
  }

  public void setOuterBounds(int x, int y, int width, int height) {
    m_OuterBounds = new Rectangle(x, y, width, height);
    keepInside();
  }

  /**
   * The piece takes the image's size where it stands; the image must be loaded.
   */
  public void setImage(Image image) {
    m_Image = image;
    if (image != null) {
      m_Text = null;
      fitContent(image.getWidth(null), image.getHeight(null));
    }
  }

  /**
   * The floating image, or the floating text drawn on a clear image of its size.
   */
  public Image getImage() {
    if (m_Text == null) return m_Image;
    BufferedImage image = new BufferedImage(Math.max(1, m_OrigBounds.width), Math.max(1, m_OrigBounds.height), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    m_Text.draw(g, new Rectangle(image.getWidth(), image.getHeight()), true);
    g.dispose();
    return image;
  }

  /**
   * The piece takes the text's size where it stands.
   */
  public void setText(AbstractText text) {
    m_Text = text;
    if (text != null) {
      m_Image = null;
      Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
      Rectangle r = text.getBounds(g);
      g.dispose();
      fitContent(r.width, r.height);
    }
  }

  public boolean isTextSelection() {
    return m_Text != null;
  }

  public Cursor getCursor() {
    return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
  }

  /**
   * A press on the piece grabs it; a press elsewhere leaves it where it is.
   */
  public void mousePressed(int x, int y) {
    m_bDragging = m_bMoveable && m_OrigBounds.contains(x, y);
    m_GrabX = x - m_OrigBounds.x;
    m_GrabY = y - m_OrigBounds.y;
  }

  public void mouseDragged(int x, int y, Graphics g1, Graphics g2) {
    if (m_bDragging) {
      m_OrigBounds.setLocation(x - m_GrabX, y - m_GrabY);
      keepInside();
    }
  }

  public void mouseReleased(int x, int y) {
    mouseDragged(x, y, null, null);
    m_bDragging = false;
  }

  /**
   * While the piece is being dragged, outlines the region it covers, dark on g1 and light dashed
   * on g2. Nothing is drawn once it is let go, so embedding leaves no outline.
   */
  public void drawDraggedRegion(Graphics2D g1, Graphics2D g2) {
    if (!m_bDragging) return;
    g1.setColor(Color.black);
    g1.drawRect(m_OrigBounds.x, m_OrigBounds.y, m_OrigBounds.width - 1, m_OrigBounds.height - 1);
    g2.setColor(Color.white);
    g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {4, 4}, 0));
    g2.drawRect(m_OrigBounds.x, m_OrigBounds.y, m_OrigBounds.width - 1, m_OrigBounds.height - 1);
  }

  /**
   * Paints the floating image or text where it stands.
   */
  public void draw(Graphics g) {
    if (m_Image != null) {
      g.drawImage(m_Image, m_OrigBounds.x, m_OrigBounds.y, m_Panel);
    }
    else if (m_Text != null) {
      m_Text.draw((Graphics2D) g, new Rectangle(m_OrigBounds), true);
    }
  }

  private void fitContent(int width, int height) {
    m_OrigBounds.setSize(width, height);
    if (m_Panel.getImage() != null) {
      setOuterBounds(0, 0, m_Panel.getImage().getWidth(null), m_Panel.getImage().getHeight(null));
    }
    keepInside();
  }

  /**
   * Moves the piece back inside the outer bounds; one larger than them keeps its top left inside.
   */
  private void keepInside() {
    if (m_OuterBounds == null) return;
    Rectangle r = m_OrigBounds;
    r.x = Math.max(m_OuterBounds.x, Math.min(r.x, m_OuterBounds.x + m_OuterBounds.width - r.width));
    r.y = Math.max(m_OuterBounds.y, Math.min(r.y, m_OuterBounds.y + m_OuterBounds.height - r.height));
  }
}
