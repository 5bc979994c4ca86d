/*
 * Edits one GIFFrame through a fixed-position form. The caller loads the form with setGifFrame or
 * clears it with resetValues, then calls showAndWait, which blocks because the dialog is modal.
 * Both image sources, a file through browse and an open editor image through openImageSelected,
 * pass the picture to setImage, which keeps it in m_Image and updates the preview. OK validates
 * the form and writes its values into the frame last given to setGifFrame, so a frame must be set
 * before OK. m_Result carries the outcome from the button handlers back to showAndWait.
 */
package imager.components.dialogs;

import imager.FormattedTextField;
import imager.Imager;
import imager.ImagerGlobal;
import imager.InternalImageFrame;
import imager.imagefileio.GIF.GIFFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog of the GIF Animation Wizard that edits one frame: its image (from a file or,
 * when the wizard runs inside the editor, from one of the open images), its delay in
 * milliseconds, an optional transparent colour and its name. showAndWait returns the frame
 * given to setGifFrame with the new values, or null when the dialog is cancelled; a cancelled
 * dialog leaves the frame unchanged.
 */
public class GIFFrameDialog extends JPhotoDialog {

	/**
	 * Only an Imager owner is consulted, for its open image frames.
	 */
	Object m_Owner;
	GIFFrame m_GifFrame;
	/**
	 * Set by the button handlers and read by showAndWait once the modal dialog is hidden.
	 */
	GIFFrame m_Result;
	/**
	 * The picture chosen in the form; it reaches the frame only on OK.
	 */
	BufferedImage m_Image;
	/** The open image frames that the combo box lists, in the same order. */
	Vector m_OpenFrames = new Vector();

	JPanel m_ImagePanel = new JPanel();
	JRadioButton m_FileRadio = new JRadioButton("From file:");
	JRadioButton m_OpenImageRadio = new JRadioButton("Open image:");
	ButtonGroup m_SourceGroup = new ButtonGroup();
	JTextField m_FileField = new JTextField();
	JButton m_BrowseButton = new JButton("Browse..");
	JComboBox m_ImageCombo = new JComboBox();
	JLabel m_PreviewLabel = new JLabel();
	JLabel m_SizeLabel = new JLabel();
	JLabel m_DelayLabel = new JLabel("Delay (ms):");
	JTextField m_DelayField = new FormattedTextField(1);
	JCheckBox m_TransparentCheckBox = new JCheckBox("Transparent colour:");
	JLabel m_ColorLabel = new JLabel();
	JButton m_ColorButton = new JButton("Choose..");
	JLabel m_NameLabel = new JLabel("Name:");
	JTextField m_NameField = new JTextField();
	JButton m_OkButton = new JButton("OK");
	JButton m_CancelButton = new JButton("Cancel");

	/**
	 * A standalone value of true means no open images are offered, even when the owner is the
	 * editor.
	 */
	public GIFFrameDialog(GIFAnimatorFrame frame, Object owner, boolean standalone) {
		super(frame, "GIF Frame", true);
		m_Owner = owner;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after jbInit, since it fills the combo box and enables the radio buttons built
		// there.
		checkForAvailableImages(standalone);
		// Closing the window only hides it, leaving m_Result null, so showAndWait returns null.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setResizable(false);
		setSize(425, 390);
		getRootPane().setDefaultButton(m_OkButton);
	}

	void jbInit() throws Exception {
		JPanel panel = new JPanel();
		panel.setLayout(null);
		m_ImagePanel.setLayout(null);
		m_ImagePanel.setBorder(new TitledBorder("Image"));
		m_ImagePanel.setBounds(10, 10, 400, 190);
		m_SourceGroup.add(m_FileRadio);
		m_SourceGroup.add(m_OpenImageRadio);
		m_FileRadio.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_FileRadio.setBounds(10, 20, 110, 24);
		m_FileField.setEditable(false);
		m_FileField.setBounds(120, 21, 165, 22);
		m_BrowseButton.setBounds(290, 20, 100, 24);
		m_OpenImageRadio.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_OpenImageRadio.setBounds(10, 50, 110, 24);
		m_ImageCombo.setBounds(120, 51, 270, 22);
		m_PreviewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		m_PreviewLabel.setBorder(new javax.swing.border.EtchedBorder());
		m_PreviewLabel.setBounds(120, 80, 100, 100);
		m_SizeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_SizeLabel.setBounds(230, 120, 160, 20);
		m_FileRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sourceChanged();
			}
		});
		// Switching to an open image takes the combo box's current item at once.
		m_OpenImageRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sourceChanged();
				openImageSelected();
			}
		});
		m_BrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browse();
			}
		});
		// The combo also fires while it is being refilled; openImageSelected ignores that unless
		// the Open image radio is selected.
		m_ImageCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openImageSelected();
			}
		});
		m_ImagePanel.add(m_FileRadio);
		m_ImagePanel.add(m_FileField);
		m_ImagePanel.add(m_BrowseButton);
		m_ImagePanel.add(m_OpenImageRadio);
		m_ImagePanel.add(m_ImageCombo);
		m_ImagePanel.add(m_PreviewLabel);
		m_ImagePanel.add(m_SizeLabel);
		panel.add(m_ImagePanel);

		m_DelayLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_DelayLabel.setBounds(20, 215, 100, 22);
		m_DelayField.setBounds(180, 215, 70, 22);
		m_TransparentCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_TransparentCheckBox.setBounds(15, 245, 160, 24);
		m_ColorLabel.setOpaque(true);
		m_ColorLabel.setBorder(new javax.swing.border.LineBorder(Color.black));
		m_ColorLabel.setBounds(180, 247, 40, 20);
		m_ColorButton.setBounds(230, 245, 100, 24);
		m_ColorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chooseColor();
			}
		});
		m_NameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_NameLabel.setBounds(20, 280, 100, 22);
		m_NameField.setBounds(180, 280, 225, 22);
		m_OkButton.setBounds(215, 320, 90, 28);
		m_OkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_OkButton_actionPerformed(e);
			}
		});
		m_CancelButton.setBounds(315, 320, 90, 28);
		m_CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_CancelButton_actionPerformed(e);
			}
		});
		panel.add(m_DelayLabel);
		panel.add(m_DelayField);
		panel.add(m_TransparentCheckBox);
		panel.add(m_ColorLabel);
		panel.add(m_ColorButton);
		panel.add(m_NameLabel);
		panel.add(m_NameField);
		panel.add(m_OkButton);
		panel.add(m_CancelButton);
		getContentPane().add(panel);
	}

	/**
	 * Lists the images open in the editor, which the frame can take its image from. Standalone,
	 * or when none is open, only a file can be chosen.
	 */
	public void checkForAvailableImages(boolean standalone) {
		// Both lists are cleared together, keeping combo index i tied to element i of
		// m_OpenFrames.
		m_OpenFrames.removeAllElements();
		m_ImageCombo.removeAllItems();
		if (!standalone && m_Owner instanceof Imager) {
			Object[] frames = ((Imager) m_Owner).m_Desktop.getAllFrames();
			for (int i = 0; i < frames.length; i++) {
				// Other internal frames, and image frames still without an image, are skipped.
				if (frames[i] instanceof InternalImageFrame
						&& ((InternalImageFrame) frames[i]).getImage() != null) {
					// The frame is stored before its title is added, because addItem can fire the
					// combo's listener, which looks the frame up by index.
					m_OpenFrames.addElement(frames[i]);
					m_ImageCombo.addItem(((InternalImageFrame) frames[i]).getTitle());
				}
			}
		}
		// With no open image the radio is disabled and the form falls back to choosing a file.
		m_OpenImageRadio.setEnabled(m_OpenFrames.size() > 0);
		m_FileRadio.setSelected(true);
		sourceChanged();
	}

	/**
	 * Shows the values of the frame to be edited.
	 */
	public void setGifFrame(GIFFrame frame) {
		m_GifFrame = frame;
		m_FileRadio.setSelected(true);
		sourceChanged();
		m_FileField.setText("");
		// A frame without an image, such as a new one, shows "No image chosen".
		setImage(frame.getImage());
		m_DelayField.setText(String.valueOf(frame.getDelay()));
		m_TransparentCheckBox.setSelected(frame.getTransparentColor() != null);
		m_ColorLabel.setBackground(frame.getTransparentColor() != null ? frame
				.getTransparentColor() : Color.white);
		// The name is shown only for a frame that already has an image.
		m_NameField.setText(frame.getImage() != null ? frame.getFrameName() : "");
	}

	/**
	 * Clears the dialog for a new frame.
	 */
	public void resetValues() {
		m_FileRadio.setSelected(true);
		sourceChanged();
		m_FileField.setText("");
		setImage(null);
		// A new frame starts with a delay of 100 ms.
		m_DelayField.setText("100");
		m_TransparentCheckBox.setSelected(false);
		m_ColorLabel.setBackground(Color.white);
		m_NameField.setText("");
	}

	/**
	 * Shows the modal dialog and returns the edited frame, or null when it was cancelled or
	 * closed.
	 */
	public GIFFrame showAndWait() {
		// Cleared first, so a result from an earlier showing is not returned again.
		m_Result = null;
		setLocationRelativeTo(getOwner());
		// Blocks here until OK, Cancel or closing the window hides the dialog.
		setVisible(true);
		return m_Result;
	}

	final void sourceChanged() {
		m_FileField.setEnabled(m_FileRadio.isSelected());
		m_BrowseButton.setEnabled(m_FileRadio.isSelected());
		m_ImageCombo.setEnabled(m_OpenImageRadio.isSelected());
	}

	final void setImage(BufferedImage image) {
		m_Image = image;
		if (image == null) {
			m_PreviewLabel.setIcon(null);
			m_SizeLabel.setText("No image chosen");
		} else {
			// The preview comes from ImagerGlobal.getScaledImage with 96 and 96 for the 100 pixel
			// label, while the size label gives the real size, such as "320 x 200".
			m_PreviewLabel.setIcon(new ImageIcon(ImagerGlobal.getScaledImage(image, 96, 96, this)));
			m_SizeLabel.setText(new StringBuffer("").append(image.getWidth()).append(" x ")
					.append(image.getHeight()).toString());
		}
	}

	final void browse() {
		JFileChooser chooser = ImagerGlobal.OpenImageFileChooser;
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		BufferedImage image = null;
		try {
			// Any read error is swallowed, leaving image null for the check below.
			image = ImageIO.read(file);
		} catch (Exception e) {
		}
		// null also comes from ImageIO.read when no installed reader understands the file.
		if (image == null) {
			JOptionPane.showMessageDialog(this, new StringBuffer("The image ").append(file.getName())
					.append(" cannot be read.").toString(), "GIF Frame", JOptionPane.ERROR_MESSAGE);
			return;
		}
		m_FileField.setText(file.getName());
		setImage(ImagerGlobal.getBufferedImage(image, this));
		// A file name only fills an empty name field; a typed name is kept.
		if (m_NameField.getText().trim().length() == 0) {
			m_NameField.setText(file.getName());
		}
	}

	final void openImageSelected() {
		int index = m_ImageCombo.getSelectedIndex();
		if (!m_OpenImageRadio.isSelected() || index < 0) {
			return;
		}
		// The combo index equals the position in m_OpenFrames, because checkForAvailableImages
		// builds both in step.
		InternalImageFrame frame = (InternalImageFrame) m_OpenFrames.elementAt(index);
		setImage(ImagerGlobal.getBufferedImage(frame.getImage(), this));
		if (m_NameField.getText().trim().length() == 0) {
			m_NameField.setText(frame.getTitle());
		}
	}

	final void chooseColor() {
		Color color = JColorChooser.showDialog(this, "Transparent Colour", m_ColorLabel.getBackground());
		if (color != null) {
			m_ColorLabel.setBackground(color);
			// Choosing a colour also switches transparency on.
			m_TransparentCheckBox.setSelected(true);
		}
	}

	void m_OkButton_actionPerformed(ActionEvent e) {
		// Validation stops at the first missing value and leaves the frame untouched.
		if (m_Image == null) {
			JOptionPane.showMessageDialog(this, "Please choose the image of the frame.",
					"GIF Frame", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (m_DelayField.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, "Please give the delay of the frame in milliseconds.",
					"GIF Frame", JOptionPane.ERROR_MESSAGE);
			m_DelayField.requestFocus();
			return;
		}
		m_GifFrame.setImage(m_Image);
		// The delay is parsed after trimming, so " 250 " gives 250.
		m_GifFrame.setDelay(Integer.parseInt(m_DelayField.getText().trim()));
		// When unchecked, the frame loses any transparent colour it had.
		m_GifFrame.setTransparentColor(m_TransparentCheckBox.isSelected() ? m_ColorLabel
				.getBackground() : null);
		String name = m_NameField.getText().trim();
		// A blank name is stored as "Frame".
		m_GifFrame.setFrameName(name.length() > 0 ? name : "Frame");
		// The result is set before hiding, since hiding releases showAndWait, which returns it.
		m_Result = m_GifFrame;
		setVisible(false);
	}

	void m_CancelButton_actionPerformed(ActionEvent e) {
		// Cancel returns null and writes nothing into the frame.
		m_Result = null;
		setVisible(false);
	}
}
