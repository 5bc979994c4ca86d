/*
 * Applies a Filter's kernel to a whole image stream. Pixels arriving in any order are stored as
 * ARGB in one buffer, and the filtered buffer goes to the consumer in a single pass when the image
 * is complete, because a kernel needs neighbours from rows not yet delivered.
 */
package imager;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Applies a Filter's kernel to the whole image: the pixels are collected as they arrive and
 * delivered, filtered, when the image is complete.
 */
public class ConvolutionFilter extends ImageFilter
{
	Filter m_Filter;
	int m_Width;
	int m_Height;
	int[] m_Pixels;

	public ConvolutionFilter(Filter filter)
	{
		m_Filter = filter;
	}

	public void setDimensions(int width, int height)
	{
		m_Width = width;
		m_Height = height;
		// The buffer is made here, so setPixels relies on setDimensions coming first.
		m_Pixels = new int[width * height];
		consumer.setDimensions(width, height);
	}

	public void setColorModel(ColorModel model)
	{
		consumer.setColorModel(ColorModel.getRGBdefault());
	}

	public void setHints(int hints)
	{
		consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize)
	{
		// Byte pixels are masked to 0..255 before the colour model lookup, so byte -1 gives index
		// 255.
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++)
				m_Pixels[(y + j) * m_Width + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize)
	{
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++)
				m_Pixels[(y + j) * m_Width + x + i] = model.getRGB(pixels[off + j * scansize + i]);
	}

	public void imageComplete(int status)
	{
		// On error or abort no filtered pixels are sent, but the status still is.
		if (status != IMAGEERROR && status != IMAGEABORTED)
			consumer.setPixels(0, 0, m_Width, m_Height, ColorModel.getRGBdefault(),
					m_Filter.filter(m_Pixels, m_Width, m_Height), 0, m_Width);
		consumer.imageComplete(status);
	}
}
