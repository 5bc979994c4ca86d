package imager;

import java.io.File;

/**
 * Told by ImageSavingThread how a save ended.
 */
public interface ImageWrapper {

  void imageSaved(File file);

  void imageNotSaved(Exception e, File file);
}
