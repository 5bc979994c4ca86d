package imager;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

/**
 * Runs filters over one image, as the dialogs do for their previews.
 */
public class ImageHandler
{
	Component m_Component;
	Image m_Image;

	public ImageHandler(Component c, Image image)
	{
		m_Component = c;
		m_Image = image;
	}

	/**
	 * The filtered image, fully loaded and copied, so a later change of the filter does not reach
	 * it.
	 */
	public Image processImage(ImageFilter filter)
	{
		Image result = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(m_Image.getSource(), filter));
		return ImagerGlobal.getBufferedImage(result, m_Component);
	}
}
