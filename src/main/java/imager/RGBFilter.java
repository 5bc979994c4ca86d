/*
 * Shifts each pixel's red, green and blue by fixed offsets, keeping alpha; position plays no part.
 */
package imager;

import java.awt.image.RGBImageFilter;

/**
 * Adds an offset to each colour channel, clamped to 0..255.
 */
public class RGBFilter extends RGBImageFilter
{
	int m_Red;
	int m_Green;
	int m_Blue;

	public RGBFilter(int red, int green, int blue)
	{
		m_Red = red;
		m_Green = green;
		m_Blue = blue;
		// With position unused, indexed images can be filtered through their palette alone.
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb)
	{
		return (rgb & 0xff000000)
				| (Filter.clamp(((rgb >> 16) & 0xff) + m_Red) << 16)
				| (Filter.clamp(((rgb >> 8) & 0xff) + m_Green) << 8)
				| Filter.clamp((rgb & 0xff) + m_Blue);
	}
}
