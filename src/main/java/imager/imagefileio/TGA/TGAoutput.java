package imager.imagefileio.TGA;

import imager.imagefileio.TIFF.TIFFoutput;

import java.io.OutputStream;

/**
 * An ImageConsumer that collects the pixels of an image and, when the image is
 * complete, writes them to the stream as a Targa file (ImageIO tga plugin) and
 * closes the stream.
 */
public class TGAoutput extends TIFFoutput {

  public TGAoutput(OutputStream out) {
    super(out, "tga");
  }
}
