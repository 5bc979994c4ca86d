package imager.imagefileio.PICT;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Saves an image as a Macintosh PICT file, through the ImageIO pict writer.
 */
public class PICTImageSaver {

  BufferedImage m_Image;

  String        m_Path;

  public void setSaveImage(BufferedImage image) {
    m_Image = image;
  }

  public void setSavePath(String path) {
    m_Path = path;
  }

  public void saveIt() throws IOException {
    if ( !ImageIO.write(m_Image, "pict", new File(m_Path)))
      throw new IOException("No PICT writer for this image");
  }
}
