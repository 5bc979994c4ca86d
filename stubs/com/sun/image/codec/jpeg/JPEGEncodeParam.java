/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam (dropped from the JDK
 * after Java 6): the quality a JPEGImageEncoder writes at.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

  float m_Quality = 0.75f;

  /**
   * quality 0 (smallest) .. 1 (best). javax.imageio writes baseline JPEGs
   * anyway, so forceBaseline asks for nothing more.
   */
  public void setQuality(float quality, boolean forceBaseline) {
    m_Quality = quality;
  }
}
