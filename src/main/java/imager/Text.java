package imager;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;

/**
 * The plain string, one line per line of the text, with (m_X, m_Y) its top left corner.
 */
public class Text extends AbstractText {

  public Text() {
  }

  public Text(String t, int x, int y, Font f, Color c, TexturePaint tP) {
    super(t, x, y, f, c, tP);
  }

  /**
   * The lines are drawn from the top left of clipArea, which becomes the text's place.
   */
  public void draw(Graphics2D g, Rectangle clipArea, boolean use3D) {
    g.setFont(m_Font);
    if (m_Tp != null && use3D)
      g.setPaint(m_Tp);
    else
      g.setColor(m_Color);
    FontMetrics fm = g.getFontMetrics();
    String[] lines = m_Text.split("\n", -1);
    for (int i = 0; i < lines.length; i++) {
      g.drawString(lines[i], clipArea.x, clipArea.y + fm.getAscent() + i * fm.getHeight());
    }
    m_X = clipArea.x;
    m_Y = clipArea.y;
  }

  public Rectangle getBounds(Graphics g) {
    FontMetrics fm = g.getFontMetrics(m_Font);
    String[] lines = m_Text.split("\n", -1);
    int width = 0;
    for (int i = 0; i < lines.length; i++) {
      width = Math.max(width, fm.stringWidth(lines[i]));
    }
    return new Rectangle(m_X, m_Y, width, lines.length * fm.getHeight());
  }

  public String getName() {
    return "Text";
  }
}
