package imager;

import java.awt.image.RGBImageFilter;

/**
 * Brightness (-255..255) is added to each channel; contrast (% -100..100) stretches each channel
 * away from the middle grey 128 (-100 makes it flat grey). Both 0 leave the image as it is.
 */
public class BrightnessContrastFilter extends RGBImageFilter
{
	int[] m_Table;

	public BrightnessContrastFilter()
	{
		canFilterIndexColorModel = true;
		setBrightnessContrast(0, 0);
	}

	public void setBrightnessContrast(int brightness, int contrast)
	{
		int[] table = new int[256];
		for (int i = 0; i < 256; i++)
			table[i] = Filter.clamp((int)Math.round((i - 128) * (100 + contrast) / 100.0) + 128 + brightness);
		m_Table = table;
	}

	public int filterRGB(int x, int y, int rgb)
	{
		return (rgb & 0xff000000)
				| (m_Table[(rgb >> 16) & 0xff] << 16)
				| (m_Table[(rgb >> 8) & 0xff] << 8)
				| m_Table[rgb & 0xff];
	}
}
