package imager.imagefileio.TIFF;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * An ImageConsumer that collects the pixels of an image and, when the image is
 * complete, writes them to the stream as a TIFF file through ImageIO and
 * closes the stream.
 */
public class TIFFoutput implements ImageConsumer {

  OutputStream m_Out;

  String       m_Format;

  int          m_Width;

  int          m_Height;

  int[]        m_Pixels;

  public TIFFoutput(OutputStream out) {
    this(out, "tif");
  }

  /**
   * for the other formats written the same way, named as ImageIO knows them
   */
  protected TIFFoutput(OutputStream out, String format) {
    m_Out = out;
    m_Format = format;
  }

  public void setDimensions(int width, int height) {
    m_Width = width;
    m_Height = height;
    m_Pixels = new int[width * height];
  }

  public void setProperties(Hashtable props) {
  }

  public void setColorModel(ColorModel model) {
  }

  public void setHints(int hintflags) {
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model,
      byte[] pixels, int off, int scansize) {
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
        m_Pixels[(y + j) * m_Width + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model,
      int[] pixels, int off, int scansize) {
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
        m_Pixels[(y + j) * m_Width + x + i] = model.getRGB(pixels[off + j * scansize + i]);
  }

  /**
   * writes the file at the first completion; a producer may report both the
   * frame and the image done, and the stream is closed after the first.
   */
  public void imageComplete(int status) {
    OutputStream out = m_Out;
    if (out == null)
      return;
    m_Out = null;
    try {
      try {
        if (status != IMAGEERROR && status != IMAGEABORTED) {
          BufferedImage bi = new BufferedImage(m_Width, m_Height, BufferedImage.TYPE_INT_RGB);
          bi.setRGB(0, 0, m_Width, m_Height, m_Pixels, 0, m_Width);
          if ( !ImageIO.write(bi, m_Format, out))
            throw new IOException("No " + m_Format + " writer for this image");
        }
      } finally {
        out.close();
      }
    } catch (IOException e) {
      // reaches the saver through the producer's startProduction
      throw new RuntimeException(e.getMessage());
    }
  }
}
