/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec, the JPEG codec factory the
 * JDK dropped after Java 6. Only the members this program calls; the JPEGs are
 * written by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class JPEGCodec {

  public static JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage bi) {
    return new JPEGEncodeParam();
  }

  public static JPEGImageEncoder createJPEGEncoder(OutputStream out, JPEGEncodeParam param) {
    return new JPEGImageEncoder(out, param);
  }
}
