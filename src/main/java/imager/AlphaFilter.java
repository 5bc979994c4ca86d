package imager;

import java.awt.Color;

/**
 * Holds the colour that stands for transparency in saved and animated GIFs.
 */
public class AlphaFilter {

  public static final Color TRANSPARENTCOLOR = new Color(255, 0, 254);
}
