package imager;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import imager.imagefileio.BMP.BMP;
import imager.imagefileio.GIF.AnimatedGifEncoder;
import imager.imagefileio.PICT.PICTImageSaver;
import imager.imagefileio.PNG.PNGEncoderB;
import imager.imagefileio.TGA.TGAoutput;
import imager.imagefileio.TIFF.TIFFoutput;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

/**
 * this class saves an image to a file, choosing the encoder from the file
 * extension, and notifies the image wrapper of the result.
 */
final class ImageSavingThread extends Thread {

  ImageWrapper m_wrapper;

  Image        m_Image;

  File         imageFile;

  boolean      isNewSave;

  int          type       = 0;

  /**
   * this constructior takes an image wrapper and the type of transformation
   *
   * @param aImageWrapper
   * @param transtype
   */
  ImageSavingThread(ImageWrapper aImageWrapper, int transtype) {
    m_wrapper = aImageWrapper;
    type = transtype;

  }

  /**
   * this constructior takes a thread group, the image to be saved, the file
   * to be saved, the saving status, an image wrapper and the type of
   * transformation
   *
   * @param threadGroup
   * @param aImage
   * @param file
   * @param savingStatus
   * @param aImageWrapper
   * @param transformationType
   */
  ImageSavingThread(ThreadGroup threadGroup, Image aImage, File file,
      boolean savingStatus, ImageWrapper aImageWrapper, int transformationType) {

    super(threadGroup, "Image Saving Thread");
    m_wrapper = aImageWrapper;
    m_Image = aImage;
    imageFile = file;
    isNewSave = savingStatus;
    type = transformationType;

  }

  /**
   * this constructior takes the image to be saved, the file to be saved, the
   * saving status, an image wrapper and the transformation type
   *
   * @param aImage
   * @param file
   * @param savingStatus
   * @param aImageWrapper
   * @param transformationType
   */
  ImageSavingThread(Image aImage, File file, boolean savingStatus,
      ImageWrapper aImageWrapper, int transformationType) {

    m_wrapper = aImageWrapper;
    m_Image = aImage;
    imageFile = file;
    isNewSave = savingStatus;
    type = transformationType;

  }

  /**
   * this method recieve arguments for saving
   *
   * @param aImage
   * @param file
   * @param savingStatus
   */
  public void setImage(Image aImage, File file, boolean savingStatus) {

    m_Image = aImage;
    imageFile = file;
    isNewSave = savingStatus;

  }

  /**
   * this method runs a new thread and save the given image,file to a file on a
   * local disk.
   */
  public void run() {

    // isNewSave is passed on as the overwrite flag. Only the JPEG branch reads it, to apply the
    // chosen quality.
    saveFile(imageFile, isNewSave);
  }

  /**
   * @param file
   * @param overwrite
   */
  private void saveFile(File file, boolean overwrite) {

    BufferedImage bi = null;
    try {

      // Every format encodes this opaque TYPE_INT_RGB copy, so any alpha in the source is dropped.
      // An image whose size is not yet known gives -1 here, and the resulting exception ends in
      // imageNotSaved.
      bi = new BufferedImage(m_Image.getWidth(null), m_Image.getHeight(null),

          BufferedImage.TYPE_INT_RGB);

      Graphics2D g2D = bi.createGraphics();

      g2D.drawImage(m_Image, 0, 0, m_Image.getWidth(null), m_Image
          .getHeight(null), null);

      // Every saved copy passes through DemoStamper.stamp before encoding.
      DemoStamper.stamp(bi, "Saved in Trial Version of JPhotoBrush Pro");


      // if vm version is 1.4 or greater use ImageIO for saving
      if ( ! System.getProperty("java.version").startsWith("1.3")) {

        // determine image extension
        int dotIndex = file.getName().lastIndexOf(".");
        // The extension is the text after the last dot, or the whole name when there is none. JPEG
        // and PNG always skip ImageIO. Other formats try ImageIO when it can write them, and fall
        // through to the encoders below if saving fails.
        String imageExt = file.getName().substring(dotIndex + 1);

        // determine if the file extension is supported
        if ( !(ImagerGlobal.JPG_FILTER.accept(file) || ImagerGlobal.PNG_FILTER
            .accept(file)) && ImageIOUtils.isWriteSupportedFormat(imageExt)) {

          // if write is supported use ImageIO saving
          if (ImageIOUtils.saveUsingImageIO(file, bi, imageExt)) {
            // Returns here so the wrapper is notified only once.
            m_wrapper.imageSaved(file);
            return;
          }
        }
      }

      // if the file is a jpg file
      // save it using jpeg codec or if
      // the file is a gif file use the
      // encoder provided
      if (ImagerGlobal.JPG_FILTER.accept(file)) {

        JPEGEncodeParam param = JPEGCodec.getDefaultJPEGEncodeParam(bi);

        // The chooser's factor is divided by 100, so 75 becomes quality 0.75. Without overwrite,
        // the codec's default quality is used.
        if (overwrite)
          param.setQuality((float) (ImagerGlobal.SaveImageFileChooser
              .getJPEGCompressionFactor() / 100.0), true);

        JPEGImageEncoder encoder = (JPEGCodec.createJPEGEncoder(new FileOutputStream(file), param));

        try {
          encoder.encode(bi);
        } finally {
          // Closing the encoder's output stream closes the file.
          encoder.getOutputStream().close();
        }
        bi.flush();
        bi = null;
      }

      else if (file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
        AnimatedGifEncoder aGifEncoder = new AnimatedGifEncoder();
        aGifEncoder.start(new FileOutputStream(file));
        // Transparency is set before addFrame so it applies to the frame being added.
        aGifEncoder.setTransparent(AlphaFilter.TRANSPARENTCOLOR);
        aGifEncoder.addFrame(bi);
        aGifEncoder.setTransparent(AlphaFilter.TRANSPARENTCOLOR);
        aGifEncoder.finish();
      }
      else if (file.getAbsolutePath().toLowerCase().endsWith(".bmp")) {
        BMP bmpCoder = new BMP(bi);
        bmpCoder.write(file);
      }
      else if (file.getAbsolutePath().toLowerCase().endsWith(".png")) {
        PNGEncoderB pngCoder = new PNGEncoderB(
            bi,
            ImagerGlobal.SaveImageFileChooser.encodePNGAlpha(),
            ImagerGlobal.SaveImageFileChooser.getPNGFilter(),
            ImagerGlobal.SaveImageFileChooser.getPNGCompressionFactor());

        // The whole PNG is encoded in memory, then written in one call.
        FileOutputStream output = new FileOutputStream(file);
        try {
          output.write(pngCoder.pngEncode());
          output.flush();
        } finally {
          output.close();
        }
      }
      else if (file.getAbsolutePath().toLowerCase().endsWith(".tif")) {
        // The writer receives the pixels as an ImageConsumer of the image's source.
        TIFFoutput tiff = new TIFFoutput(new FileOutputStream(file));
        bi.getSource().startProduction(tiff);
      }
      else if (file.getAbsolutePath().toLowerCase().endsWith(".tga")) {
        TGAoutput tga = new TGAoutput(new FileOutputStream(file));
        bi.getSource().startProduction(tga);
      }
      else if (file.getAbsolutePath().toLowerCase().endsWith(".pict")) {
        PICTImageSaver pictCoder = new PICTImageSaver();
        pictCoder.setSaveImage(bi);

        pictCoder.setSavePath(file.getAbsolutePath());

        pictCoder.saveIt();

      }
      else
        throw new Exception("Invalid file type. \nSaving Aborted");

      // notify the image wrapper that the image is saved
      m_wrapper.imageSaved(file);

    } catch (Exception e) {
      // notify the image wrapper that an exception occurred
      m_wrapper.imageNotSaved(e, file);

    } finally {
      // References are dropped so the image can be collected. Saving again needs setImage first.
      bi = null;
      m_Image = null;

    }
  }

}
