package imager;

import java.io.Serializable;

/**
 * The pixels of an image as written to an undo file: default RGB ints, width and height.
 */
public class JPhotoImage implements Serializable
{
	public int[] pixels;
	public int w;
	public int h;
}
