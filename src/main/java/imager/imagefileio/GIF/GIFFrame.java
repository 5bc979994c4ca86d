package imager.imagefileio.GIF;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * One frame of an animated GIF: its image, how long it is shown (in milliseconds), the colour
 * that is drawn transparent (null for none) and the name the frame list shows.
 */
public class GIFFrame {

	private BufferedImage m_Image;
	private int m_Delay = 100;
	private Color m_TransparentColor;
	private String m_FrameName = "Frame";

	public BufferedImage getImage() {
		return m_Image;
	}

	public void setImage(BufferedImage image) {
		m_Image = image;
	}

	public int getDelay() {
		return m_Delay;
	}

	public void setDelay(int delay) {
		m_Delay = delay;
	}

	public Color getTransparentColor() {
		return m_TransparentColor;
	}

	public void setTransparentColor(Color color) {
		m_TransparentColor = color;
	}

	public String getFrameName() {
		return m_FrameName;
	}

	public void setFrameName(String name) {
		m_FrameName = name;
	}

	/**
	 * The frame list shows each frame by its name.
	 */
	public String toString() {
		return m_FrameName;
	}
}
