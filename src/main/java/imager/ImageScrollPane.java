/*
 * Wraps an ImagePanel in a scroll pane that can be panned by dragging. A press turns dragging on
 * only when the panel is larger than the pane on at least one side and records where the mouse
 * was. Each drag moves the viewport by the mouse's movement, clamped to the panel. A release ends
 * dragging and repaints the image.
 */
package imager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JScrollPane;

public class ImageScrollPane extends JScrollPane {

  ImagePanel            m_ImagePanel;

  /**
   * The listeners compare cursors by identity, so only this instance is reset to the default.
   */
  Cursor                m_Cursor = new Cursor(Cursor.HAND_CURSOR);

  int                   m_MouseX;

  int                   m_MouseY;

  /**
   * Set by mousePressed; mouseDragged and mouseReleased do nothing while it is false.
   */
  private boolean       draggable = false;

  /**
   * Has no panel and adds no listeners, so m_ImagePanel stays null.
   */
  public ImageScrollPane() {
    super();

  }

  /**
   * The listeners are on the pane itself, so event coordinates are pane coordinates.
   */
  public ImageScrollPane(ImagePanel aImage) {
    super(aImage);
    m_ImagePanel = aImage;
    addMouseListener(new ScrollPaneMouseAdapter(this));
    addMouseMotionListener(new ScrollPaneMouseMotionAdapter(this));
  }

  public void setImage(Image anImage) {
    this.m_ImagePanel.setImage(anImage);
  }

  public void setBounds(int x, int y, int width, int height) {

   super.setBounds(x, y, width, height );
   // The panel's preferred size is the pane size minus the scrollbar thickness. A 600x400 pane
   // with 16-pixel bars gives 584x384. A pane made without a panel has none to size.
   if (this.m_ImagePanel != null)
     this.m_ImagePanel.setPreferredSize( new Dimension( width - getVerticalScrollBar().getWidth(), height - getHorizontalScrollBar().getHeight()));


  }



  static class ScrollPaneMouseAdapter extends MouseAdapter {
    final ImageScrollPane scrollPane;

    ScrollPaneMouseAdapter(ImageScrollPane aScrollPaneMouseListener) {
      scrollPane = aScrollPaneMouseListener;
    }

    public void mouseReleased(MouseEvent e) {
      if (!scrollPane.draggable)
        return;
      // The default cursor comes back only when the release is outside the pane and the hand
      // cursor is showing.
      if (!((ImageScrollPane) e.getSource()).contains(e.getX(), e.getY())) {
        if (scrollPane.getCursor() == scrollPane.m_Cursor) {
          scrollPane.setCursor(Cursor.getDefaultCursor());
        }
      }
      // Repaints an area of the image's natural size at the panel origin.
      scrollPane.m_ImagePanel.repaint(0, 0,  scrollPane.m_ImagePanel.getImage().getWidth(null), scrollPane.m_ImagePanel.getImage()
          .getHeight(null));
      scrollPane.draggable = false;
      // if not draggable do not allow getting to mouse dragged motion press
    }

    public void mousePressed(MouseEvent e) {
      // Dragging is off when the panel fits inside the pane both ways; otherwise the start point
      // is stored for the first drag step.
      if( scrollPane.m_ImagePanel.getWidth() < ((ImageScrollPane) e.getSource()).getWidth() &&
          scrollPane.m_ImagePanel.getHeight() < ((ImageScrollPane) e.getSource()).getHeight())
        scrollPane.draggable = false;
      else {
        scrollPane.draggable = true;
        scrollPane.m_MouseX = e.getX();
        scrollPane.m_MouseY = e.getY();
      }
    }
  }

  static class ScrollPaneMouseMotionAdapter extends MouseMotionAdapter {
    final ImageScrollPane scrollPane;

    ScrollPaneMouseMotionAdapter(ImageScrollPane aScrollPaneMouseListener) {
      scrollPane = aScrollPaneMouseListener;
    }

    public void mouseEntered(MouseEvent e) {
      if( scrollPane.m_ImagePanel.getWidth() < ((ImageScrollPane) e.getSource()).getWidth() &&
          scrollPane.m_ImagePanel.getHeight() < ((ImageScrollPane) e.getSource()).getHeight())
        return;
      scrollPane.setCursor(scrollPane.m_Cursor);
    }

    public void mouseExited(MouseEvent e) {
      if (scrollPane.getCursor() == scrollPane.m_Cursor)
        scrollPane.setCursor(Cursor.getDefaultCursor());
    }

    public void mouseDragged(MouseEvent e) {
      if (!scrollPane.draggable)
        return;

      if (
          scrollPane.m_ImagePanel.getWidth() > ((ImageScrollPane) e.getSource()).getWidth() ||
          scrollPane.m_ImagePanel.getHeight() > ((ImageScrollPane) e.getSource()).getHeight())
        scrollPane.setCursor(scrollPane.m_Cursor);
      else
        return;

      // The new view position is the current one plus the last mouse position minus the current
      // one, so moving the mouse right by 10 moves the view left by 10 and the content follows the
      // pointer.
      int x = (int) ((ImageScrollPane) e.getSource()).getViewport()
          .getViewPosition().getX();
      x += (scrollPane.m_MouseX - e.getX());
      int y = (int) ((ImageScrollPane) e.getSource()).getViewport()
          .getViewPosition().getY();
      y += (scrollPane.m_MouseY - e.getY());

      // Clamped to between 0 and the panel size minus the pane size: a 1000-wide panel in a
      // 600-wide pane allows x up to 400.
      if (x < 0)
        x = 0;
      if (x > scrollPane.m_ImagePanel.getWidth()
          - ((ImageScrollPane) e.getSource()).getWidth())
        x = scrollPane.m_ImagePanel.getWidth()
            - ((ImageScrollPane) e.getSource()).getWidth();

      if (y < 0)
        y = 0;
      if (y > scrollPane.m_ImagePanel.getHeight()
          - ((ImageScrollPane) e.getSource()).getHeight())
        y = scrollPane.m_ImagePanel.getHeight()
            - ((ImageScrollPane) e.getSource()).getHeight();

      Point p = new Point(x, y);
      ((ImageScrollPane) e.getSource()).getViewport().setViewPosition(p);

      // Stores this position so the next drag event moves by the new change only.
      scrollPane.m_MouseX = e.getX();
      scrollPane.m_MouseY = e.getY();
    }
  }
}
