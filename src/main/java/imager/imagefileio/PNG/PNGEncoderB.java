package imager.imagefileio.PNG;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Encodes a BufferedImage as PNG bytes through the ImageIO png writer.
 * Compression is the deflate level 0 (none) .. 9 (best). The ImageIO writer
 * picks the row filters itself, so the filter asked for is not applied.
 */
public class PNGEncoderB {

  BufferedImage m_Image;

  boolean       m_EncodeAlpha;

  int           m_Filter;

  int           m_Compression;

  public PNGEncoderB(BufferedImage image, boolean encodeAlpha, int filter,
      int compression) {
    m_Image = image;
    m_EncodeAlpha = encodeAlpha;
    m_Filter = filter;
    m_Compression = compression;
  }

  public byte[] pngEncode() throws IOException {
    BufferedImage bi = m_Image;
    // without alpha the pixels are written opaque
    if ( !m_EncodeAlpha && bi.getColorModel().hasAlpha()) {
      bi = new BufferedImage(m_Image.getWidth(), m_Image.getHeight(),
          BufferedImage.TYPE_INT_RGB);
      bi.getGraphics().drawImage(m_Image, 0, 0, null);
    }
    ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName("png").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    param.setCompressionQuality(1f - m_Compression / 9f);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
    writer.setOutput(out);
    writer.write(null, new IIOImage(bi, null, null), param);
    out.close();
    writer.dispose();
    return bytes.toByteArray();
  }
}
