package imager;

/**
 * A convolution kernel: each channel of a pixel becomes the kernel-weighted sum of its
 * neighbourhood divided by the divisor, plus the offset, clamped to 0..255. Pixels past the edge
 * repeat the edge pixel; alpha is kept.
 */
public class Filter
{
	int[][] m_Kernel;
	int m_Divisor;
	int m_Offset;

	public Filter(int[][] kernel, int divisor, int offset)
	{
		m_Kernel = kernel;
		m_Divisor = divisor;
		m_Offset = offset;
	}

	/**
	 * Filters default RGB (ARGB) pixels, width x height, into a new array.
	 */
	public int[] filter(int[] pixels, int width, int height)
	{
		int[] result = new int[pixels.length];
		int half = m_Kernel.length / 2;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int r = 0, g = 0, b = 0;
				for (int ky = 0; ky < m_Kernel.length; ky++)
				{
					for (int kx = 0; kx < m_Kernel[ky].length; kx++)
					{
						int k = m_Kernel[ky][kx];
						if (k == 0)
							continue;
						int sx = Math.min(width - 1, Math.max(0, x + kx - half));
						int sy = Math.min(height - 1, Math.max(0, y + ky - half));
						int p = pixels[sy * width + sx];
						r += k * ((p >> 16) & 0xff);
						g += k * ((p >> 8) & 0xff);
						b += k * (p & 0xff);
					}
				}
				result[y * width + x] = (pixels[y * width + x] & 0xff000000)
						| (clamp(r / m_Divisor + m_Offset) << 16)
						| (clamp(g / m_Divisor + m_Offset) << 8)
						| clamp(b / m_Divisor + m_Offset);
			}
		}
		return result;
	}

	static int clamp(int value)
	{
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
