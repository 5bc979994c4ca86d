/*
 * Shows an image at a chosen display size and lays a movable piece (text or an image) over it,
 * which can later be drawn into the image. The sizing and zoom methods set the display size
 * (m_Width, m_Height) and the display ratios (display size over image size), then repaint. paint
 * centres the image and draws the piece through a graphics scaled by those ratios, so the piece
 * lives in image pixels. print and getNumPages cut the image, or the floating image while it is
 * shown, into page-high bands or fit it on one page. mousePressed must come first, because m_bDrag
 * gates mouseDragged and mouseReleased.
 */
package imager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ImagePanel extends JPanel implements ImagePrintable {

  Image                                           m_Image;
  /**
   * Top-left corner where the image is drawn, recomputed on each paint while centring is on.
   */
  int                                             m_ImageX;
  int                                             m_ImageY;
  /**
   * Displayed size in pixels, which may differ from the image's own size.
   */
  int                                             m_Width;
  int                                             m_Height;
  /**
   * Displayed size divided by image size; paint scales the floating piece by these.
   */
  double                                          m_DisplayWidthRatio   = 1.0;
  double                                          m_DisplayHeightRatio  = 1.0;
  JComponent                                      m_Owner;

  /**
   * Created by every constructor through setupDraggable, so it is not null after construction.
   */
  RectangularDraggable                            m_Draggable;
  Image                                           m_DraggableImage;

  // image painting
  boolean                                         centerImage           = true;
  /**
   * True from an accepted mousePressed until mouseReleased.
   */
  boolean                                         m_bDrag               = false;

  public ImagePanel() {
    setupDraggable();
  }

  public ImagePanel(Image aImage) {
    this();
    setImage(aImage);
  }

  /**
   * The image is stored directly and then fitted inside imageWidth x imageHeight with its aspect
   * ratio kept.
   */
  public ImagePanel(Image aImage, int imageWidth, int imageHeight) {
    this();
    m_Image = aImage;
    setDimensionMaintainRatio(imageWidth, imageHeight);
  }

  /**
   * Resets the display to the image's natural size with ratios of 1; a null image leaves the
   * current one in place.
   */
  public void setImage(Image aImage) {
    if (aImage != null) {
      m_Image = aImage;
      m_Width = m_Image.getWidth(null);
      m_Height = m_Image.getHeight(null);
      m_DisplayWidthRatio = m_DisplayHeightRatio = 1;
      repaint(m_ImageX, m_ImageY, m_Image.getWidth(null),
          m_Image.getHeight(null));
    }
    System.gc();
  }

  /**
   * Keeps the current display ratios, so a new image shows at the same zoom: at 0.5, a 1000x800
   * image displays at 500x400.
   */
  public void setImageMaintainOrginalRatio(Image aImage) {
    if (aImage != null) {
      m_Image = aImage;
      m_Height = (int) (m_Image.getHeight(null) * m_DisplayHeightRatio);
      m_Width = (int) (m_Image.getWidth(null) * m_DisplayWidthRatio);
      try {
        repaint(0, 0,
            m_Image.getWidth(null),
            m_Image.getHeight(null));

      } catch (Exception e) {

      }
      System.gc();
    }
  }

  public Image getImage() {
    return m_Image;
  }

  /**
   * The arguments are scale factors, not pixels: 0.5 and 0.5 on an 800x600 image give 400x300. An
   * image must be set.
   */
  public void setDimensionBy(double width, double height) {
    m_Width = (int) (width * m_Image.getWidth(null));
    m_Height = (int) (height * m_Image.getHeight(null));
    m_DisplayWidthRatio = width;
    m_DisplayHeightRatio = height;
    repaint();
  }

  /**
   * Each side is taken only if it is no larger than the image's side, so a larger request leaves
   * that side unchanged. The ratios are then recomputed from whatever size results.
   */
  public void setDimension(int width, int height) {

    if (m_Image != null && width <= m_Image.getWidth(null))
      m_Width = width;
    if (m_Image != null && height <= m_Image.getHeight(null))
      m_Height = height;
    if (m_Image != null)
      updateRatios();
    repaint();
  }

  public void setDimensionMaintainRatio(int width, int height) {

    if (m_Image == null)
      return;

    // Height over width, for example 600/800 = 0.75.
    float ratio = m_Image.getHeight(null) / (float) m_Image.getWidth(null);

    float HeightRatio = m_Image.getHeight(null) / (float) height;
    float widthRatio = m_Image.getWidth(null) / (float) width;

    // The side that needs the larger shrink factor sets the size, and the other follows the aspect
    // ratio. For example, 800x600 into 200x400 gives factors 1.5 for height and 4 for width, so
    // width becomes 200 and height 0.75*200 = 150.
    if (HeightRatio < widthRatio) {
      m_Width = width;
      m_Height = (int) (ratio * m_Width);
    } else {
      m_Height = height;
      m_Width = (int) (m_Height / ratio);
    }
    updateRatios();

    repaint();
  }

  /**
   * Needs a non-null image; called after each size change so paint and the floating piece use the
   * new scale.
   */
  private void updateRatios() {
    m_DisplayHeightRatio = m_Height / (double) m_Image.getHeight(null);
    m_DisplayWidthRatio = m_Width / (double) m_Image.getWidth(null);
  }

  public Dimension getDimension() {
    return new Dimension(m_Width, m_Height);
  }

  public void paint(Graphics g) {
    // clears what an earlier, larger image left around this one
    super.paintComponent(g);
    if (m_Image != null) {

      // sets the size
      setPreferredSize(new Dimension(m_Width, m_Height));

      // center the image within the panel
      if (centerImage) {

        // Goes negative when the panel is smaller than the image: a 500-wide panel with a 700-wide
        // display gives x = -100.
        m_ImageX = (getWidth() - m_Width) / 2;
        m_ImageY = (getHeight() - m_Height) / 2;

      }

      // draws the image
      g.drawImage(m_Image, m_ImageX, m_ImageY, m_Width, m_Height, this);
      // the floating piece, at the image's place and display ratio
      Graphics2D g2 = (Graphics2D) g.create(m_ImageX, m_ImageY, m_Width, m_Height);
      // The sub-graphics has its origin at the image corner and is clipped to it; scaling by the
      // ratios turns image pixels into screen pixels, so at 0.5 a piece at image x 100 appears 50
      // pixels in.
      g2.scale(m_DisplayWidthRatio, m_DisplayHeightRatio);
      if (m_Draggable.isMoveable()) { m_Draggable.drawDraggedRegion(g2, g2); m_Draggable.draw(g2); }
      g2.dispose();

      revalidate();
    }
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {

    // Each page is a band of the image one imageable height tall; y is the band's top in image
    // pixels.
    double y = pf.getImageableHeight() * pageIndex;
    Image imageToPrint = null;
    // While a floating piece is shown, its image is printed instead of the base image.
    if (m_Draggable.isMoveable()) {
      imageToPrint = ImagerGlobal.getBufferedImage(m_Draggable.getImage(), this);
    }
    else
      imageToPrint = ImagerGlobal.getBufferedImage(m_Image, this);

    if (Imager.getAppType() == 0) {
      DemoStamper.stamp(imageToPrint, "Printed in Demo Version of JPhotoBrush Pro");
    }
    // Example: an image 1500 high on 700-high pages prints page 2 (band top 1400) but not page 3
    // (band top 2100).
    if (imageToPrint.getHeight(null) <= y) {
      return (Printable.NO_SUCH_PAGE);
    }
    // Moves to the imageable origin, then shifts up by the band offset and clips to that band so
    // only this slice lands on the page.
    g.translate((int) pf.getImageableX(), (int) pf.getImageableY());

    g.translate(0, -(int) pf.getImageableHeight() * pageIndex);
    g.clipRect(0, (int) pf.getImageableHeight() * pageIndex, (int) pf.getImageableWidth(),
        (int) pf.getImageableHeight());


    // With no print options set, the image is drawn unscaled at the origin.
    if (PrintImage.getPrintOption() != null) {

      if (PrintImage.getPrintOption().m_isFitToPageCheckBox.isSelected()) {

        // Fit to page puts everything on page 0.
        if (pageIndex > 0)
          return (Printable.NO_SUCH_PAGE);
        // The image fills the printable width when its width-to-height ratio is at least the
        // printable area's, otherwise the printable height. The -1 on the other side makes
        // AreaAveragingScaleFilter keep the aspect ratio.
        int pageWidth = imageToPrint.getWidth(null) * pf.getImageableHeight() >= imageToPrint.getHeight(null) * pf.getImageableWidth() ? (int) pf.getImageableWidth()
            : -1;
        // Only one side gets a fixed size. Example: a 1000x500 image on a 500x700 area gives
        // 1000*700 >= 500*500, so width 500, and the result is 500x250.
        int pageHeight = pageWidth == -1 ? (int) pf.getImageableHeight()
            : -1;

        ImageFilter imageFilter = new AreaAveragingScaleFilter(pageWidth,
            pageHeight);

        FilteredImageSource filteredImageSource = new FilteredImageSource(
            imageToPrint.getSource(), imageFilter);

        Image newImage = createImage(filteredImageSource);

        newImage = ImagerGlobal.getImage(newImage, this);
        // The centring shift is undone after drawing, so the band shift removed at the end acts on
        // the same origin.
        if (PrintImage.getPrintOption().m_HorizCenterRadioButton.isSelected()) {
          g.translate( (int) (pf.getImageableWidth() - newImage.getWidth(null) ) / 2  , 0);
        }
        if (PrintImage.getPrintOption().m_VertCenterRadioButton.isSelected()) {
          g.translate(0, (int) (pf.getImageableHeight() - newImage.getHeight(null) ) /2);
        }

        g.drawImage(newImage, 0, 0, null);

        if (PrintImage.getPrintOption().m_HorizCenterRadioButton.isSelected()) {
          g.translate( -(int) (pf.getImageableWidth() - newImage.getWidth(null) ) / 2  , 0);
        }
        if (PrintImage.getPrintOption().m_VertCenterRadioButton.isSelected()) {
          g.translate(0, -(int) (pf.getImageableHeight() - newImage.getHeight(null) ) /2);
        }


      }
      else {


        // Centring here happens only when the image is smaller than the area: a 300-wide image on
        // a 500-wide area shifts 100; a larger image shifts 0.
        if (PrintImage.getPrintOption().m_HorizCenterRadioButton.isSelected()) {
          g.translate(
              imageToPrint.getWidth(null) < pf.getImageableWidth() ?
                  (int) (pf.getImageableWidth() - imageToPrint.getWidth(null))/ 2
                  :  0, 0);
        }
        if (PrintImage.getPrintOption().m_VertCenterRadioButton.isSelected()) {
          g.translate(
              0,
              imageToPrint.getHeight(null) < pf.getImageableHeight() ?
                  (int) (pf.getImageableHeight() - imageToPrint.getHeight(null))/ 2
                  :  0 );
        }

        g.drawImage(imageToPrint, 0, 0, this);

        // Reverses the centring shifts above with the same conditions.
        if (PrintImage.getPrintOption().m_HorizCenterRadioButton.isSelected()) {
          g.translate(
              imageToPrint.getWidth(null) < pf.getImageableWidth() ?
                  -(int) (pf.getImageableWidth() - imageToPrint.getWidth(null))/ 2
                  :  0, 0);
        }
        if (PrintImage.getPrintOption().m_VertCenterRadioButton.isSelected()) {
          g.translate(
              0,
              imageToPrint.getHeight(null) < pf.getImageableHeight() ?
                  -(int) (pf.getImageableHeight() - imageToPrint.getHeight(null))/ 2
                  :  0 );
        }
      }
    }
    else {
      g.drawImage(imageToPrint, 0, 0, this);
    }

    // Undoes the band shift made before clipping.
    g.translate(0, (int) pf.getImageableHeight() * pageIndex);


    return (Printable.PAGE_EXISTS);
  }
  /**
   * Grows by 20% while either side is under ten times the image. Each compound assignment
   * truncates back to int, so 100 becomes 120 then 144, and 7 becomes 8.
   */
  public void zoomIn() {
    if ( m_Width < m_Image.getWidth(null) * 10 || m_Height < m_Image.getHeight(null) * 10) {
      m_Width += m_Width * 0.2f;
      m_Height += m_Height * 0.2f;
      repaint();
      updateRatios();
    }
  }

  /**
   * Shrinks by 20% while either side is above a tenth of the image; 100 becomes 80, and 4 becomes
   * 3 after truncation.
   */
  public void zoomOut() {
    if ( m_Width > m_Image.getWidth(null) /10 || m_Height >  m_Image.getHeight(null)/10) {
      m_Width -=  m_Width * .2f;
      m_Height -= m_Height *  .2f;
      repaint();
      updateRatios();
    }
  }

  public void resetImageSize() {
    m_Width = m_Image.getWidth(null);
    m_Height = m_Image.getHeight(null);
    repaint();
    m_DisplayHeightRatio = m_DisplayWidthRatio = 1;

  }

  /**
   * Picks the same image as print does and always answers 1 in fit-to-page mode.
   */
  public int getNumPages(PageFormat pf) {
    Image iamgeToPrint;
    if (m_Draggable.isMoveable()) {
      iamgeToPrint = m_Draggable.getImage();
    }
    else
      iamgeToPrint = m_Image;

    int p;
    if ( PrintImage.getPrintOption() != null &&
        PrintImage.getPrintOption().m_isFitToPageCheckBox.isSelected()) {
      return 1;
    }

    // Example: a height of 1500 on 700-high pages gives 2 whole pages, and the remainder of 100
    // adds a third.
    p = (int) (iamgeToPrint.getHeight(null) / pf.getImageableHeight());
    // Add a page for the fractional part left over
    if ( (iamgeToPrint.getHeight(null) % pf.getImageableHeight()) != 0) {
      p += 1;
    }
    return p;
  };

  /**
   * getter for the the image display width ratio
   */
  public double getDisplayWidthRatio() {
    return m_DisplayWidthRatio;
  }

  /**
   * getter for the the image display height ratio
   */
  public double getDisplayHeightRatio() {
    return m_DisplayHeightRatio;
  }

  /**
   * True only when both ratios are exactly 1, as after setImage or resetImageSize.
   */
  public boolean isImageNormalViewed() {
    return (m_DisplayHeightRatio == 1 && m_DisplayWidthRatio == 1) ? true
        : false;
  }

  /**
   * @return Returns the owner.
   */
  public JComponent getOwner() {
    return m_Owner;
  }

  /**
   * @param owner
   *            The owner to set.
   */
  public void setOwner(JComponent owner) {
    m_Owner = owner;
  }

  /**
   * True only while the piece is shown and the point lies in its original bounds, compared as
   * given with no scaling.
   */
  public boolean insideDraggable(int x, int y) {
    if (m_Draggable != null) {
      if (m_Draggable.isMoveable()) {
        if (m_Draggable.getOrigBounds().contains(x, y)) {
          return true;
        }
      }
    }
    return false;
  }

  public Cursor getDraggableCursor() {
    return m_Draggable.getCursor();
  }

  /**
   * The piece starts hidden as a 100x100 box at (50, 50).
   */
  public void setupDraggable() {
    m_Draggable = new RectangularDraggable(this);
    m_Draggable.setMoveable(false);
    m_Draggable.setOrigBounds(new Rectangle(50, 50, 100, 100));
  }

  public RectangularDraggable getDraggable() {
    return m_Draggable;
  }

  /**
   * Bounds movement to the image's own pixel size; a second press while a drag is active is
   * ignored.
   */
  public void mousePressed(int x, int y) {
    if (!m_bDrag) {
      m_Draggable
          .setOuterBounds(0, 0, m_Image.getWidth(null), m_Image.getHeight(null));
      m_Draggable.mousePressed(x, y);

      m_bDrag = true;
    }
  }

  public void mouseDragged(int x, int y, Graphics g) {
    // Moves made without an accepted press are ignored.
    if (!m_bDrag) return;
    m_Draggable.mouseDragged(x, y, g, g);
    repaint();
  }

  public void mouseReleased(int x, int y, Graphics g) {

    if (m_bDrag) {
      m_Draggable.mouseReleased(x, y);
      repaint();
    }
    // Cleared even when no drag was active.
    m_bDrag = false;
  }

  public boolean isSelectionDragged() {
    return m_bDrag;
  }

  /**
   * Making the piece movable is what makes paint draw it and print choose it.
   */
  public void setFloatingText(AbstractText floatingText) {
    m_Draggable.setText(floatingText);
    m_Draggable.setMoveable(true);
  }

  public void setFloatingImage(Image floatingIamge) {
    m_Draggable.setImage(floatingIamge);
    m_Draggable.setMoveable(true);
  }

  /**
   * Converts m_Image to a buffered image even when nothing floats, so getGraphics works on it. The
   * piece is drawn into the image pixels before nullifyDraggable, which drops its text and image.
   */
  public void embeddDraggable() {
    try {
      m_Image = ImagerGlobal.getBufferedImage(m_Image, this);
      if (m_Draggable.isMoveable() == false) return;
      Graphics g = m_Image.getGraphics();

      m_Draggable.drawDraggedRegion((Graphics2D)g, (Graphics2D)g);

      m_Draggable.draw(g);
      nullifyDraggable();
      g.dispose();
      repaint();
    }
    catch (Exception e) {
      e.printStackTrace();
    }


  }

  /**
   * Hides the piece and drops its content; its bounds are kept.
   */
  public void nullifyDraggable() {
    m_Draggable.setMoveable(false);
    m_Draggable.setText(null);
    m_Draggable.setImage(null);
  }

  /**
   * @return Returns the centerImage.
   */
  public boolean isCenterImage() {
    return centerImage;
  }

  /**
   * @param centerImage
   *            The centerImage to set.
   */
  public void setCenterImage(boolean centerImage) {
    // When off, paint reuses the last m_ImageX and m_ImageY.
    this.centerImage = centerImage;
  }

}
