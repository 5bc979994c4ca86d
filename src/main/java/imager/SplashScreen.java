package imager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * An undecorated window that shows a bundled image, and the text m_Text over it when
 * m_bShowText is set. Showing it does not block; it hides itself when the duration is over.
 */
public class SplashScreen extends JWindow {

	protected Text m_Text;
	protected boolean m_bShowText;
	protected Image m_Image;
	Timer m_Timer;
	boolean m_bPaintingContent;

	/**
	 * The window takes the size of the named image, found through ImagerGlobal.loadImage, and
	 * stands in the middle of the screen.
	 */
	public SplashScreen(Frame frame, String imageName, int duration) {
		super(frame);
		m_Image = ImagerGlobal.loadImage(imageName, this);
		if (m_Image != null) {
			setSize(m_Image.getWidth(this), m_Image.getHeight(this));
		} else {
			setSize(400, 250);
		}
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
		m_Timer = new Timer(duration, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		m_Timer.setRepeats(false);
		// The owner usually opens while the splash is up; the splash stays in front of it.
		if (frame != null) {
			frame.addComponentListener(new ComponentAdapter() {
				public void componentShown(ComponentEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (isVisible()) {
								toFront();
							}
						}
					});
				}
			});
		}
		// Swing paints the window's content pane, not the window, when the window is shown or
		// uncovered, so the content pane paints the splash through paint(Graphics), which
		// subclasses extend.
		setContentPane(new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				m_bPaintingContent = true;
				try {
					SplashScreen.this.paint(g);
				} finally {
					m_bPaintingContent = false;
				}
			}
		});
	}

	/**
	 * Showing the window starts the countdown after which it hides itself.
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			m_Timer.restart();
		} else {
			m_Timer.stop();
		}
	}

	/**
	 * Draws the image and the text. Called on the window, it paints the content pane, which
	 * calls it again to draw.
	 */
	public void paint(Graphics g) {
		if (!m_bPaintingContent) {
			super.paint(g);
			return;
		}
		if (m_Image != null) {
			g.drawImage(m_Image, 0, 0, this);
		}
		if (m_bShowText && m_Text != null) {
			g.setFont(m_Text.m_Font);
			g.setColor(m_Text.m_Color);
			g.drawString(m_Text.m_Text, m_Text.m_X, m_Text.m_Y);
		}
	}
}
