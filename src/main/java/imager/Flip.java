/*
 * Mirrors an image into a new buffered image of the same size by drawing it with swapped
 * destination corners.
 */
package imager;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public final class Flip
{
	public static int HORIZONTAL = 0;
	public static int VERTICAL = 1;
	public static int DIAGONAL = 2;

	public Image flip(Image oImg,int type)
	{
		BufferedImage result = ImagerGlobal.getBufferedImage(oImg.getWidth(null), oImg.getHeight(null));
		Graphics g = result.getGraphics();
		// Swapping the destination x corners maps source x 0 to the right edge, so a
		// 100-pixel-wide image's left column lands at x 100; DIAGONAL swaps both axes, giving a
		// half turn, and an unknown type copies the image unchanged.
		if(type==HORIZONTAL)
			g.drawImage(oImg,oImg.getWidth(null),0,0,oImg.getHeight(null),0,0,oImg.getWidth(null),oImg.getHeight(null),null);
		else
		if(type==VERTICAL)
			g.drawImage(oImg,0,oImg.getHeight(null),oImg.getWidth(null),0,0,0,oImg.getWidth(null),oImg.getHeight(null),null);
		else
		if(type==DIAGONAL)
			g.drawImage(oImg,oImg.getWidth(null),oImg.getHeight(null),0,0,0,0,oImg.getWidth(null),oImg.getHeight(null),null);
		else
			g.drawImage(oImg,0,0,null);
		return result;
	}
}
