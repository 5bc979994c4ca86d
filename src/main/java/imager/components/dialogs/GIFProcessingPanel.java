package imager.components.dialogs;

import imager.imagefileio.GIF.AnimatedGifEncoder;
import imager.imagefileio.GIF.GIFFrame;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The "Page 2" card of the GIF Animation Wizard: it writes the animated GIF and shows the
 * progress. GIFAnimatorFrame calls processGif on a thread of its own, so the panel is only
 * changed through SwingUtilities.invokeLater.
 */
public class GIFProcessingPanel extends JPanel {

	GIFAnimatorFrame m_Owner;
	JLabel m_TitleLabel = new JLabel("Processing the animated GIF...");
	JLabel m_StatusLabel = new JLabel();
	JProgressBar m_ProgressBar = new JProgressBar();

	public GIFProcessingPanel(GIFAnimatorFrame owner) {
		m_Owner = owner;
		jbInit();
	}

	void jbInit() {
		setLayout(null);
		m_TitleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		m_TitleLabel.setBounds(50, 150, 400, 25);
		add(m_TitleLabel);
		m_StatusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_StatusLabel.setBounds(50, 185, 400, 20);
		add(m_StatusLabel);
		m_ProgressBar.setStringPainted(true);
		m_ProgressBar.setBounds(50, 215, 390, 25);
		add(m_ProgressBar);
	}

	/**
	 * Writes the frames, in order, to path as an animated GIF of width x height (each frame is
	 * drawn at that size, with its delay and transparent colour), then reports the result and
	 * turns the wizard back to its first page.
	 */
	public void processGif(final String path, int quality, int repeat, int width, int height,
			Object[] frames) {
		setProgress(0, frames.length, "Writing " + path);
		AnimatedGifEncoder encoder = new AnimatedGifEncoder();
		OutputStream out = null;
		String message;
		int messageType = JOptionPane.INFORMATION_MESSAGE;
		try {
			out = new BufferedOutputStream(new FileOutputStream(path));
			encoder.start(out);
			encoder.setRepeat(repeat);
			encoder.setQuality(quality);
			encoder.setSize(width, height);
			for (int i = 0; i < frames.length; i++) {
				GIFFrame frame = (GIFFrame) frames[i];
				setProgress(i, frames.length, new StringBuffer("Frame ").append(i + 1)
						.append(" of ").append(frames.length).append(": ")
						.append(frame.getFrameName()).toString());
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = image.createGraphics();
				// Parts the frame's image leaves clear take its transparent colour.
				g.drawImage(frame.getImage(), 0, 0, width, height, frame.getTransparentColor(), null);
				g.dispose();
				encoder.setDelay(frame.getDelay());
				encoder.setTransparent(frame.getTransparentColor());
				if (!encoder.addFrame(image)) {
					throw new IOException("Frame " + (i + 1) + " could not be written.");
				}
			}
			if (!encoder.finish()) {
				throw new IOException("The file could not be completed.");
			}
			setProgress(frames.length, frames.length, "Done.");
			message = new StringBuffer("The animated GIF of ").append(frames.length)
					.append(" frames has been saved as\n").append(path).toString();
		} catch (Exception e) {
			message = new StringBuffer("The animated GIF could not be saved as\n").append(path)
					.append("\n").append(e.getMessage() != null ? e.getMessage() : e.toString()).toString();
			messageType = JOptionPane.ERROR_MESSAGE;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
		final String report = message;
		final int reportType = messageType;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(m_Owner, report, "GIF Animation Wizard", reportType);
				m_Owner.showFirstPanel();
			}
		});
	}

	final void setProgress(final int value, final int maximum, final String status) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_ProgressBar.setMaximum(maximum);
				m_ProgressBar.setValue(value);
				m_StatusLabel.setText(status);
			}
		});
	}
}
