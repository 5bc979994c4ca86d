package imager;

import java.awt.image.RGBImageFilter;

/**
 * Gamma correction per channel: a value v becomes 255 * (v / 255) ^ (1 / gamma), so 1.0 keeps the
 * channel, a larger gamma lightens it and a smaller one darkens it.
 */
public class GammaFilter extends RGBImageFilter
{
	int[] m_Red;
	int[] m_Green;
	int[] m_Blue;

	public GammaFilter(double red, double green, double blue)
	{
		m_Red = getTable(red);
		m_Green = getTable(green);
		m_Blue = getTable(blue);
		canFilterIndexColorModel = true;
	}

	static int[] getTable(double gamma)
	{
		int[] table = new int[256];
		for (int i = 0; i < 256; i++)
			table[i] = Filter.clamp((int)Math.round(255 * Math.pow(i / 255.0, 1 / gamma)));
		return table;
	}

	public int filterRGB(int x, int y, int rgb)
	{
		return (rgb & 0xff000000)
				| (m_Red[(rgb >> 16) & 0xff] << 16)
				| (m_Green[(rgb >> 8) & 0xff] << 8)
				| m_Blue[rgb & 0xff];
	}
}
