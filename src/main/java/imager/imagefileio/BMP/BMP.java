package imager.imagefileio.BMP;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes an image as a Windows bitmap, through the ImageIO bmp writer.
 */
public class BMP {

  BufferedImage m_Image;

  public BMP(BufferedImage image) {
    m_Image = image;
  }

  public void write(File file) throws IOException {
    if ( !ImageIO.write(m_Image, "bmp", file))
      throw new IOException("No BMP writer for this image");
  }
}
