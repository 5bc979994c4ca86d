package imager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/**
 * Static resources shared by the editor and its wizards: file filters, the open and save choosers,
 * the look and feel, and helpers that load, copy and scale images.
 */
public final class ImagerGlobal
{
	public static final int SYSTEMLOOKANDFEEL = 0;

	public static final FileFilter JPG_FILTER = new ExtensionFileFilter("JPEG Images (*.jpg, *.jpeg)", new String[]{"jpg", "jpeg"});
	public static final FileFilter PNG_FILTER = new ExtensionFileFilter("PNG Images (*.png)", new String[]{"png"});
	public static final FileFilter GIF_FILTER = new ExtensionFileFilter("GIF Images (*.gif)", new String[]{"gif"});
	public static final FileFilter htmlFileFilter = new ExtensionFileFilter("HTML Files (*.htm, *.html)", new String[]{"htm", "html"});
	public static final FileFilter xmlFileFilter = new ExtensionFileFilter("XML Files (*.xml)", new String[]{"xml"});
	public static final FileFilter textFileFilter = new ExtensionFileFilter("Text Files (*.txt)", new String[]{"txt"});

	public static JFileChooser OpenImageFileChooser = new JFileChooser();
	public static ImageSaveChooser SaveImageFileChooser = new ImageSaveChooser();

	/** observer for MediaTracker when the caller passes no component */
	private static final Component s_Tracker = new Component(){};

	static
	{
		FileFilter images = new ExtensionFileFilter("Image Files", ImageIO.getReaderFileSuffixes());
		OpenImageFileChooser.addChoosableFileFilter(images);
		OpenImageFileChooser.setFileFilter(images);
	}

	private ImagerGlobal()
	{
	}

	public static int getAppType()
	{
		return Imager.getAppType();
	}

	public static void setLookAndFeel(Component c, int lookAndFeel)
	{
		try
		{
			if (lookAndFeel == SYSTEMLOOKANDFEEL)
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(c);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static boolean isWindowsXP()
	{
		return "Windows XP".equals(System.getProperty("os.name"));
	}

	public static void initializeImageIO()
	{
		ImageIO.scanForPlugins();
	}

	public static BufferedImage getBufferedImage(int width, int height)
	{
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * Always a new image, so drawing on the result (as the print stamp does) leaves the source as
	 * it is.
	 */
	public static BufferedImage getBufferedImage(Image image, Component c)
	{
		image = getImage(image, c);
		BufferedImage result = getBufferedImage(image.getWidth(null), image.getHeight(null));
		Graphics g = result.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return result;
	}

	/**
	 * Waits until the image is fully loaded, so its width and height are known.
	 */
	public static Image getImage(Image image, Component c)
	{
		MediaTracker tracker = new MediaTracker(c == null ? s_Tracker : c);
		tracker.addImage(image, 0);
		try
		{
			tracker.waitForID(0);
		}catch(InterruptedException e)
		{
		}
		return image;
	}

	/**
	 * The image scaled, keeping its aspect ratio, to the largest size that fits width x height.
	 * It scales an ARGB copy, since the smooth scaler cannot take a palette image.
	 */
	public static Image getScaledImage(Image image, int width, int height, Component c)
	{
		image = getBufferedImage(image, c);
		double ratio = Math.min(width / (double)image.getWidth(null), height / (double)image.getHeight(null));
		int w = Math.max(1, (int)(image.getWidth(null) * ratio));
		int h = Math.max(1, (int)(image.getHeight(null) * ratio));
		return getImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), c);
	}

	/**
	 * Builds an image from default RGB (ARGB) pixels, as a PixelGrabber returns them.
	 */
	public static Image createImage(int[] pixels, int width, int height)
	{
		BufferedImage result = getBufferedImage(width, height);
		result.setRGB(0, 0, width, height, pixels, 0, width);
		return result;
	}

	public static AbstractText getClone(AbstractText text)
	{
		try
		{
			return (AbstractText)text.clone();
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Loads a bundled image, named relative to the package imager, or returns null when it is not
	 * there.
	 */
	public static Image loadImage(String name, Component c)
	{
		URL url = ImagerGlobal.class.getResource(name);
		if (url == null)
			return null;
		return getImage(Toolkit.getDefaultToolkit().createImage(url), c);
	}

	/**
	 * Accepts folders and the files whose name ends with one of the extensions.
	 */
	static class ExtensionFileFilter extends FileFilter
	{
		String m_Description;
		String[] m_Extensions;

		ExtensionFileFilter(String description, String[] extensions)
		{
			m_Description = description;
			m_Extensions = extensions;
		}

		public boolean accept(File f)
		{
			if (f.isDirectory())
				return true;
			String name = f.getName().toLowerCase();
			for (int i = 0; i < m_Extensions.length; i++)
			{
				if (name.endsWith("." + m_Extensions[i].toLowerCase()))
					return true;
			}
			return false;
		}

		public String getDescription()
		{
			return m_Description;
		}
	}

	/**
	 * The save chooser. Its accessory holds the JPEG quality and the PNG options that the saving
	 * thread reads.
	 */
	public static class ImageSaveChooser extends JFileChooser
	{
		JPanel m_OptionPanel = new JPanel();
		JLabel m_JPEGLabel = new JLabel();
		JSlider m_JPEGSlider = new JSlider(0, 100, 75);
		JLabel m_PNGLabel = new JLabel();
		JCheckBox m_PNGAlphaCheckBox = new JCheckBox();
		JLabel m_PNGFilterLabel = new JLabel();
		JComboBox m_PNGFilterComboBox = new JComboBox(new String[]{"None", "Sub", "Up"});
		JLabel m_PNGCompressionLabel = new JLabel();
		JSlider m_PNGCompressionSlider = new JSlider(0, 9, 6);

		public ImageSaveChooser()
		{
			try
			{
				jbInit();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		void jbInit() throws Exception
		{
			m_OptionPanel.setLayout(null);
			m_OptionPanel.setPreferredSize(new Dimension(150, 240));
			m_OptionPanel.setBorder(new TitledBorder("Options"));
			m_JPEGLabel.setText("JPEG Quality: 75");
			m_JPEGLabel.setBounds(10, 20, 130, 20);
			m_JPEGSlider.setMajorTickSpacing(25);
			m_JPEGSlider.setPaintTicks(true);
			m_JPEGSlider.setBounds(10, 40, 130, 35);
			m_JPEGSlider.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					m_JPEGLabel.setText(new StringBuffer("JPEG Quality: ").append(m_JPEGSlider.getValue()).toString());
				}
			});
			m_PNGLabel.setText("PNG:");
			m_PNGLabel.setBounds(10, 85, 130, 20);
			m_PNGAlphaCheckBox.setText("Alpha channel");
			m_PNGAlphaCheckBox.setBounds(10, 105, 130, 22);
			m_PNGFilterLabel.setText("Filter:");
			m_PNGFilterLabel.setBounds(10, 132, 45, 22);
			m_PNGFilterComboBox.setBounds(55, 132, 85, 22);
			m_PNGCompressionLabel.setText("Compression: 6");
			m_PNGCompressionLabel.setBounds(10, 160, 130, 20);
			m_PNGCompressionSlider.setMajorTickSpacing(3);
			m_PNGCompressionSlider.setMinorTickSpacing(1);
			m_PNGCompressionSlider.setPaintTicks(true);
			m_PNGCompressionSlider.setBounds(10, 180, 130, 35);
			m_PNGCompressionSlider.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					m_PNGCompressionLabel.setText(new StringBuffer("Compression: ").append(m_PNGCompressionSlider.getValue()).toString());
				}
			});
			m_OptionPanel.add(m_JPEGLabel, null);
			m_OptionPanel.add(m_JPEGSlider, null);
			m_OptionPanel.add(m_PNGLabel, null);
			m_OptionPanel.add(m_PNGAlphaCheckBox, null);
			m_OptionPanel.add(m_PNGFilterLabel, null);
			m_OptionPanel.add(m_PNGFilterComboBox, null);
			m_OptionPanel.add(m_PNGCompressionLabel, null);
			m_OptionPanel.add(m_PNGCompressionSlider, null);
			setAccessory(m_OptionPanel);
			addChoosableFileFilter(JPG_FILTER);
			addChoosableFileFilter(PNG_FILTER);
			addChoosableFileFilter(GIF_FILTER);
		}

		/** 0 (smallest file) .. 100 (best quality) */
		public int getJPEGCompressionFactor()
		{
			return m_JPEGSlider.getValue();
		}

		public boolean encodePNGAlpha()
		{
			return m_PNGAlphaCheckBox.isSelected();
		}

		/** 0 none, 1 sub, 2 up */
		public int getPNGFilter()
		{
			return m_PNGFilterComboBox.getSelectedIndex();
		}

		/** the deflate level, 0..9 */
		public int getPNGCompressionFactor()
		{
			return m_PNGCompressionSlider.getValue();
		}
	}
}
