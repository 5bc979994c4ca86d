package imager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Saving through the ImageIO writers on the class path.
 */
public class ImageIOUtils {

  /**
   * true if an ImageIO writer is known for this extension.
   */
  public static boolean isWriteSupportedFormat(String ext) {
    return ImageIO.getImageWritersByFormatName(ext.toLowerCase()).hasNext();
  }

  /**
   * writes the image to the file in the format the extension names. false if
   * no writer took it or writing failed.
   */
  public static boolean saveUsingImageIO(File file, BufferedImage bi, String ext) {
    try {
      return ImageIO.write(bi, ext.toLowerCase(), file);
    } catch (IOException e) {
      return false;
    }
  }
}
