/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder (dropped from the JDK
 * after Java 6): writes a JPEG to a stream at the quality of its
 * JPEGEncodeParam, through the javax.imageio JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

  OutputStream    m_Out;

  JPEGEncodeParam m_Param;

  JPEGImageEncoder(OutputStream out, JPEGEncodeParam param) {
    m_Out = out;
    m_Param = param;
  }

  public OutputStream getOutputStream() {
    return m_Out;
  }

  /**
   * writes the image; the stream stays open.
   */
  public void encode(BufferedImage bi) throws IOException {
    ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    param.setCompressionQuality(m_Param.m_Quality);
    ImageOutputStream out = ImageIO.createImageOutputStream(m_Out);
    writer.setOutput(out);
    writer.write(null, new IIOImage(bi, null, null), param);
    // flushes into m_Out without closing it
    out.close();
    writer.dispose();
  }
}
