package imager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;

/**
 * A kind of text that can be floated over an image: the string, its place, font and colour or
 * texture. Each kind draws itself and may bring its own settings panel; a TEXT_PROPERTIES_CHANGED
 * fired by that panel is passed on to this text's listeners with the text as the new value.
 */
public abstract class AbstractText implements Cloneable {

  public static final String TEXT_PROPERTIES_CHANGED = "Text Properties Changed";

  public String       m_Text  = "";
  public int          m_X;
  public int          m_Y;
  public Font         m_Font  = new Font("Dialog", Font.PLAIN, 12);
  public Color        m_Color = Color.black;
  public TexturePaint m_Tp;

  JPanel               m_UIPanel;
  PropertyChangeSupport m_Support = new PropertyChangeSupport(this);

  public AbstractText() {
  }

  public AbstractText(String text, int x, int y, Font font, Color color, TexturePaint tp) {
    m_Text = text;
    m_X = x;
    m_Y = y;
    m_Font = font;
    m_Color = color;
    m_Tp = tp;
  }

  public void setUIPanel(JPanel panel) {
    m_UIPanel = panel;
    if (panel != null) {
      panel.addPropertyChangeListener(TEXT_PROPERTIES_CHANGED, new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
          m_Support.firePropertyChange(TEXT_PROPERTIES_CHANGED, null, AbstractText.this);
        }
      });
    }
  }

  public JPanel getUIPanel() {
    return m_UIPanel;
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    m_Support.addPropertyChangeListener(l);
  }

  public void setText(String text) {
    m_Text = text;
  }

  public void setFont(Font font) {
    m_Font = font;
  }

  public void setColor(Color color) {
    m_Color = color;
  }

  public void setTexture(TexturePaint tp) {
    m_Tp = tp;
  }

  public Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }

  /**
   * Draws the text into clipArea; use3D allows the texture and any effects of the kind.
   */
  public abstract void draw(Graphics2D g, Rectangle clipArea, boolean use3D);

  public abstract Rectangle getBounds(Graphics g);

  public abstract String getName();
}
