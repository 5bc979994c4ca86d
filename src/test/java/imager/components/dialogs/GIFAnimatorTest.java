/*
 * Drives the GIF animator dialog through its Swing controls and checks what comes out. One test
 * processes three frames into a GIF file, then decodes and inspects it. Another checks that bad
 * input is answered with messages, and a third cancels and confirms the frame editing dialog. All
 * tests share one frame built on the event thread before any of them runs. Helpers build
 * two-coloured test frames, click buttons without blocking the test thread, and wait for the next
 * option pane, closing it the way a user would.
 */
package imager.components.dialogs;

import static org.junit.Assert.*;

import imager.imagefileio.GIF.GIFFrame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.madgag.gif.fmsware.GifDecoder;

public class GIFAnimatorTest {

	/**
	 * Shared by every test, so a test that fills its frame list clears it again before it ends.
	 */
	static GIFAnimatorFrame frame;

	@BeforeClass
	public static void open() throws Exception {
		// invokeAndWait builds the frame on the event thread and returns only once the frame
		// exists.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new GIFAnimatorFrame(null, true);
			}
		});
	}

	/**
	 * The part left of w / 2 gets colour c and the rest is blue: for w = 40, columns 0-19 get c
	 * and columns 20-39 are blue, which the transparency checks rely on.
	 */
	static GIFFrame gifFrame(int w, int h, Color c, int delay) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED);
		Graphics g = image.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.blue);
		g.fillRect(w / 2, 0, w / 2, h);
		GIFFrame f = new GIFFrame();
		f.setImage(image);
		f.setDelay(delay);
		return f;
	}

	/** Process with three frames: the GIF has them in order, at the first frame's size. */
	@Test
	public void processesFramesToAnimatedGif() throws Exception {
		// The sizes differ on purpose, since the output must take the first frame's 40x30. Delays
		// of 100, 200 and 300 match 100 * (i + 1) in the loop below.
		final GIFFrame[] frames = { gifFrame(40, 30, Color.red, 100),
				gifFrame(20, 20, Color.green, 200), gifFrame(60, 50, Color.yellow, 300) };
		frames[0].setTransparentColor(Color.red);
		File dir = Files.createTempDirectory("anim").toFile();
		final String path = new File(dir, "anim").getPath();
		dir.deleteOnExit();
		// The processor writes path plus .gif. deleteOnExit removes files in reverse order of
		// registration, so this file goes before its directory.
		new File(path + ".gif").deleteOnExit();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.setGIFFrames(frames);
				// Becomes the GIF loop count asserted as 3 further down.
				frame.repetitionField.setText("3");
				frame.savePathTextField.setText(path);
				frame.processButton.doClick();
			}
		});
		JOptionPane report = message();
		// The message text is passed as the failure message, so an error report from processing
		// shows up in the test output.
		assertEquals(report.getMessage().toString(), JOptionPane.INFORMATION_MESSAGE, report.getMessageType());

		GifDecoder decoder = new GifDecoder();
		assertEquals(GifDecoder.STATUS_OK, decoder.read(path + ".gif"));
		assertEquals(3, decoder.getFrameCount());
		assertEquals(40, decoder.getFrameSize().width);
		assertEquals(30, decoder.getFrameSize().height);
		assertEquals(3, decoder.getLoopCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(100 * (i + 1), decoder.getDelay(i));
			assertEquals(40, decoder.getFrame(i).getWidth());
		}
		// red is transparent in the first frame only
		assertEquals(0, decoder.getFrame(0).getRGB(5, 5) >>> 24);
		assertEquals(255, decoder.getFrame(0).getRGB(35, 5) >>> 24);
		// An empty task passed to invokeAndWait returns only after the events queued before it,
		// such as hiding the processing panel, have run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertFalse(frame.gifProcessingPanel.isVisible());
	}

	/** the message the wizard shows next, closed as the user closes it */
	static JOptionPane message() throws Exception {
		// Polls every 50 ms for at most 200 rounds, about ten seconds, for a showing dialog whose
		// first content component is an option pane, and fails if none appears.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (windows[j].isShowing() && windows[j] instanceof JDialog
						&& ((JDialog) windows[j]).getContentPane().getComponentCount() > 0
						&& ((JDialog) windows[j]).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) windows[j]).getContentPane().getComponent(0);
					// Disposing the window dismisses the message without any of its buttons being
					// chosen.
					windows[j].dispose();
					return pane;
				}
			}
		}
		fail("no message");
		return null;
	}

	static void process(final String repetition, final String path) throws Exception {
		// invokeLater returns at once, so the test thread can go on to message() while a modal
		// message shown by the click holds the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.repetitionField.setText(repetition);
				frame.savePathTextField.setText(path);
				frame.processButton.doClick();
			}
		});
	}

	/** Process stops with a message, on the first page, when there is nothing it can write. */
	@Test
	public void processChecksFramesRepetitionAndExistingFile() throws Exception {
		File dir = Files.createTempDirectory("anim").toFile();
		File old = new File(dir, "old.gif");
		Files.write(old.toPath(), new byte[] {1, 2, 3});
		old.deleteOnExit();
		dir.deleteOnExit();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.listModel.removeAllElements();
			}
		});
		// With the list emptied, the first message is about frames even though a repetition and a
		// path are given.
		process("0", old.getPath());
		assertEquals("Please add at least one frame.", message().getMessage());
		frame.setGIFFrames(new GIFFrame[] { gifFrame(10, 10, Color.red, 100) });
		process("", old.getPath());
		assertEquals("Please enter the number of repetitions.", message().getMessage());
		// "old" names the existing old.gif, which is kept when the user does not confirm
		process("0", new File(dir, "old").getPath());
		assertEquals("File Exist. Overwrite?", message().getMessage());
		Thread.sleep(500);
		// Still three bytes, so dismissing the overwrite prompt left old.gif unwritten; the sleep
		// before it gives a write time to happen.
		assertEquals(3, old.length());
		assertFalse(frame.gifProcessingPanel.isVisible());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.listModel.removeAllElements();
			}
		});
	}

	static GIFFrame showAndPress(final GIFFrameDialog dialog, final JButton button) throws Exception {
		// The helper thread waits until the dialog shows and then clicks the button on the event
		// thread, while this thread waits in showAndWait for the result.
		new Thread() {
			public void run() {
				try {
					while (!dialog.isShowing()) {
						Thread.sleep(20);
					}
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							button.doClick();
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
		return dialog.showAndWait();
	}

	/** Cancel returns null and leaves the frame alone; OK hands back the frame with the values. */
	@Test
	public void frameDialogCancelAndOk() throws Exception {
		final GIFFrameDialog dialog = frame.getGIFFrameDialog();
		final GIFFrame edited = gifFrame(10, 10, Color.red, 100);
		edited.setFrameName("old");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.checkForAvailableImages(true);
				dialog.setGifFrame(edited);
				dialog.m_NameField.setText("new");
				dialog.m_DelayField.setText("250");
			}
		});
		// Cancel discards the typed fields: the result is null and the frame keeps the name old
		// and the delay 100.
		assertNull(showAndPress(dialog, dialog.m_CancelButton));
		assertEquals("old", edited.toString());
		assertEquals(100, edited.getDelay());

		// OK returns the same object with the typed name and delay written into it; no transparent
		// colour was ever set on it.
		assertSame(edited, showAndPress(dialog, dialog.m_OkButton));
		assertEquals("new", edited.toString());
		assertEquals(250, edited.getDelay());
		assertNull(edited.getTransparentColor());
	}
}
