/*
 * Builds a Swing window for assembling an animated GIF: the user adds, edits, reorders and removes
 * frames in a list, then sets the repetition count, output size, quality and target file. On
 * Process, the settings are validated and the frames go to a processing panel on a background
 * thread. A CardLayout switches between the form and that panel. A null owner means the window
 * runs standalone: it shows a splash screen, initialises image IO, adds a File/Exit menu and exits
 * the VM on close. With an owner, closing only hides the window.
 */
package imager.components.dialogs;

import imager.FormattedTextField;
import imager.HelpBrowser;
import imager.Imager;
import imager.ImagerGlobal;
import imager.JPhotoAnimSplashScreen;
import imager.SplashScreen;
import imager.imagefileio.GIF.GIFFrame;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GIFAnimatorFrame extends JFrame implements ChangeListener, ActionListener {

	/**
	 * The owning window, or null when run from main; the null check decides standalone behaviour
	 * throughout.
	 */
	Object owner;
	/**
	 * Created on first use by the add button or a double-click, then reused for every later add
	 * and edit.
	 */
	GIFFrameDialog gifFrameDialog;
	private JMenu bannerMenu;
	private JMenuItem horizTextMenuItem;

	private HelpBrowser helpBrowser;

	/**
	 * Static, so every instance shares one chooser and its current directory, which is also used
	 * to place bare file names typed into the save path.
	 */
	private static JFileChooser chooser = new JFileChooser();

	static {
		// Hides the accept-all filter so the chooser only offers the GIF filter.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(ImagerGlobal.GIF_FILTER);
	}

	// Imager Splash Screen
	private SplashScreen imagerSplashScreen;
	// Images
	private static String SPLASH_IMAGE = "resources/images/animsplash";

	private javax.swing.JButton addFrameButton;
	private javax.swing.JButton removeFrameButton;
	private javax.swing.JButton moveUpButton;
	private javax.swing.JButton moveDownButton;
	JCheckBox firstFrameCheckBox;
	private javax.swing.JLabel repetitionLabel;
	private javax.swing.JLabel widthLabel;
	private javax.swing.JLabel heightLabel;
	private javax.swing.JLabel lowLabel;
	private javax.swing.JLabel highLabel;
	private javax.swing.JLabel qualityLabel;
	private javax.swing.JLabel qualityValueLabel;
	JList frameList;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JPanel sizePanel;
	JSlider qualitySlider;
	JTextField repetitionField;
	JTextField widthField;
	JTextField heightField;
	DefaultListModel listModel;
	JButton processButton;
	private JButton closeButton;
	private CardLayout cardLayout;
	/**
	 * Second card ("Page 2"); receives the frames and settings once validation passes.
	 */
	GIFProcessingPanel gifProcessingPanel;
	JTextField savePathTextField;
	private JButton savePathButton;
	/**
	 * Set during Process validation from the save path text after the ".gif" suffix has been
	 * added.
	 */
	private File saveFile;
	private JButton helpButton;
	/**
	 * Created on the first menu selection and only re-shown afterwards.
	 */
	BannerDialog bannerDialog;

	public GIFAnimatorFrame(Imager owner, boolean debugging) {
		super("JPhotoAnim - GIF Animation Wizard [Trial]");

		ImagerGlobal.setLookAndFeel(this, ImagerGlobal.SYSTEMLOOKANDFEEL);
		ImagerGlobal.getAppType();

		// Standalone start-up only; the static chooser already exists, so the component-tree
		// refresh lets it pick up the look and feel set just above.
		if (owner == null) {
			// Display SplashScreen while loading components
			imagerSplashScreen = new JPhotoAnimSplashScreen(this,
					SPLASH_IMAGE, 10000);
			imagerSplashScreen.setVisible(true);

			SwingUtilities.updateComponentTreeUI(ImagerGlobal.OpenImageFileChooser);
			SwingUtilities.updateComponentTreeUI(chooser);
			
			ImagerGlobal.initializeImageIO();
		}
		this.owner = owner;
		initComponents();
		// Fixes the window at 500x500 so the absolute bounds used in initComponents stay in view.
		this.setMaximizedBounds(new Rectangle(500, 500));
		this.setSize(500, 500);
		// The list starts empty, so the remove, move and browse buttons stay off until the
		// selection listener or an add enables them.
		removeFrameButton.setEnabled(false);
		moveUpButton.setEnabled(false);
		moveDownButton.setEnabled(false);
		// Changing the box from unselected to selected fires its item listener, which makes the
		// width and height fields read-only from the start.
		firstFrameCheckBox.setSelected(true);
		savePathButton.setEnabled(false);
		this.setIconImage(ImagerGlobal.loadImage("butterfly.gif",
				this));

		// Centres the window; for example, on a 1920x1080 screen it lands at (710, 290).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(
				(int) (screenSize.getWidth() - this.getWidth()) / 2,
				(int) (screenSize.getHeight() - this.getHeight()) / 2);

		this.setVisible(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Lets processWindowEvent below receive the window-closing event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		getRootPane().setDefaultButton(processButton);
	}

	/**
	 * Builds both cards with absolute positions on a null-layout panel and wires every listener.
	 * It must run before the constructor touches any button, since it creates them.
	 */
	private void initComponents()
	{
		mainPanel = new javax.swing.JPanel();
		addFrameButton = new javax.swing.JButton();
		removeFrameButton = new javax.swing.JButton();
		moveUpButton = new javax.swing.JButton();
		moveDownButton = new javax.swing.JButton();
		processButton = new JButton("Process");
		closeButton = new JButton("Close");
		repetitionField = new FormattedTextField(2);
		repetitionLabel = new javax.swing.JLabel();
		sizePanel = new javax.swing.JPanel();
		firstFrameCheckBox = new javax.swing.JCheckBox();
		widthLabel = new javax.swing.JLabel();
		widthField = new FormattedTextField(1);
		heightLabel = new javax.swing.JLabel();
		heightField = new FormattedTextField(1);
		qualitySlider = new javax.swing.JSlider();
		lowLabel = new javax.swing.JLabel();
		highLabel = new javax.swing.JLabel();
		qualityLabel = new javax.swing.JLabel();
		qualityValueLabel = new javax.swing.JLabel();

		listModel = new DefaultListModel();

		frameList = new JList(listModel);
		// Binds the Delete key on the list to the same removal as the Remove button; the handler
		// ignores its event argument, so null is passed.
		frameList.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), "Delete");
		frameList.getActionMap().put("Delete", new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				removeFrameButtonActionPerformed(null);
			}
		});
		savePathTextField = new JTextField();
		// Pressing Enter in the save path clicks Process, matching the default button.
		savePathTextField.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				if(e.getKeyCode()==KeyEvent.VK_ENTER){
					processButton.doClick();
				}
			}
		});
		helpButton = new JButton("Help");
		

		frameList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
										
				// A double-click on a non-empty list opens the frame dialog on the selected frame.
				// A non-null result replaces that list entry in place and is reselected.
				if (evt.getClickCount() == 2 && listModel.getSize() >0) {
					if (gifFrameDialog == null) {
						gifFrameDialog = getGIFFrameDialog();
					}
					gifFrameDialog.checkForAvailableImages(owner==null);
					gifFrameDialog.setGifFrame((GIFFrame) frameList
							.getSelectedValue());
					GIFFrame frame = gifFrameDialog.showAndWait();

					if (frame != null) {
						int index = frameList.getSelectedIndex();
						listModel.remove(index);
						listModel.insertElementAt(frame, index);
						frameList.setSelectedIndex(index);
					}
				}
			} // end mouseClicked
		});

		// Keeps button states in step with the selection and ignores intermediate events while the
		// user is still dragging.
		frameList.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						ListSelectionModel lsm = (ListSelectionModel) e
								.getSource();

						if (e.getValueIsAdjusting() == true) {
							return;
						}
						// Differing min and max indexes mean several rows are selected. The move
						// buttons handle only one row, so they are enabled just for a single
						// selection.
						if (lsm.getMinSelectionIndex() != lsm
								.getMaxSelectionIndex()) {

							// there is more than one item selected in the list
							moveUpButton.setEnabled(false);
							moveDownButton.setEnabled(false);
						} else {

							// there may be one item selected in the list
							moveUpButton.setEnabled(!lsm.isSelectionEmpty());
							moveDownButton.setEnabled(!lsm.isSelectionEmpty());
						}
						removeFrameButton.setEnabled(!lsm.isSelectionEmpty());
						// Browse and the save path field follow whether any frame exists. This
						// covers removal of the last frame, which also changes the selection.
						savePathButton.setEnabled(listModel.size() > 0);
						savePathTextField.setEnabled(listModel.size() > 0);
					}
				});

		getContentPane().setLayout(new GridLayout(1, 0));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		// Null layout: every child is placed by the setBounds call after it is added.
		mainPanel.setLayout(null);

		addFrameButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		addFrameButton.setText("Add Frame");
		addFrameButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addFrameButtonActionPerformed(evt);
			}
		});

		mainPanel.add(addFrameButton);
		addFrameButton.setBounds(200, 10, 110, 26);

		removeFrameButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		removeFrameButton.setText("Remove Frame");
		removeFrameButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						removeFrameButtonActionPerformed(evt);
					}
				});

		mainPanel.add(removeFrameButton);
		removeFrameButton.setBounds(315, 10, 120, 26);

		moveUpButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		moveUpButton.setText("Up");
		moveUpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				moveUpButtonActionPerformed(evt);
			}
		});

		mainPanel.add(moveUpButton);
		moveUpButton.setBounds(200, 300, 110, 26);

		moveDownButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		moveDownButton.setText("Down");
		moveDownButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				moveDownButtonActionPerformed(evt);
			}
		});

		mainPanel.add(moveDownButton);
		moveDownButton.setBounds(325, 300, 110, 26);

		repetitionField.setText("0");

		mainPanel.add(repetitionField);
		repetitionField.setBounds(100, 50, 70, 20);

		repetitionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		repetitionLabel.setText("Repetition:");
		mainPanel.add(repetitionLabel);
		repetitionLabel.setBounds(15, 50, 100, 16);

		sizePanel.setLayout(null);

		sizePanel.setBorder(new TitledBorder("Size :"));

		firstFrameCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		firstFrameCheckBox.setText("as First Frame");
		// With "as First Frame" ticked, the output size comes from the first frame's image, so the
		// manual width and height fields are locked.
		firstFrameCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				widthField.setEditable(!firstFrameCheckBox.isSelected());
				heightField.setEditable(!firstFrameCheckBox.isSelected());
			}
		});
		sizePanel.add(firstFrameCheckBox);
		firstFrameCheckBox.setBounds(10, 20, 105, 24);

		widthLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		widthLabel.setText("Width :");
		sizePanel.add(widthLabel);
		widthLabel.setBounds(10, 50, 37, 16);

		sizePanel.add(widthField);
		widthField.setBounds(70, 50, 60, 20);

		heightLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		heightLabel.setText("Height :");
		sizePanel.add(heightLabel);
		heightLabel.setBounds(10, 80, 50, 16);

		sizePanel.add(heightField);
		heightField.setBounds(70, 80, 60, 20);

		mainPanel.add(sizePanel);
		sizePanel.setBounds(10, 80, 170, 110);

		mainPanel.add(qualitySlider);
		qualitySlider.setMaximum(255);
		qualitySlider.setMinimum(1);
		qualitySlider.setBounds(10, 215, 170, 35);
		qualitySlider.addChangeListener(this);
		// The range is 1 to 255 with a default of 245. Processing later receives 255 minus this
		// value, so the default sends 10.
		qualitySlider.setValue(245);

		lowLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		lowLabel.setText("Low");
		mainPanel.add(lowLabel);
		lowLabel.setBounds(10, 250, 30, 16);

		highLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		highLabel.setText("High");
		mainPanel.add(highLabel);
		highLabel.setBounds(150, 250, 30, 16);

		qualityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		qualityLabel.setText("Quality : ");
		mainPanel.add(qualityLabel);
		qualityLabel.setBounds(20, 200, 50, 16);

		// Set directly because the slider value was fixed before this label was positioned.
		qualityValueLabel.setText(String.valueOf(qualitySlider
				.getValue()));
		mainPanel.add(qualityValueLabel);
		qualityValueLabel.setBounds(80, 200, 37, 16);

		JScrollPane scrollPane = new JScrollPane();

		scrollPane.setViewportView(frameList);
		scrollPane.setBounds(200, 40, 235, 250);

		mainPanel.add(scrollPane);

		JLabel jLabel12 = new JLabel("Save Path:");
		jLabel12.setBounds(10, 340, 70, 25);
		mainPanel.add(jLabel12);

		savePathTextField.setEnabled(false);
		savePathTextField.setBounds(70, 340, 250, 25);
		mainPanel.add(savePathTextField);

		savePathButton = new JButton("Browse..");
		savePathButton.setBounds(330, 340, 100, 25);
		savePathButton.addActionListener(this);
		mainPanel.add(savePathButton);

		JPanel panel = new JPanel();
		panel.setBounds(0, 400, 500, 100);

		processButton.addActionListener(this);
		processButton.setBounds(50, 400, 80, 30);
		panel.add(processButton);

		closeButton.addActionListener(this);
		closeButton.setBounds(145, 400, 80, 30);
		panel.add(closeButton);
		helpButton.setBounds(300, 400, 70,30);
		panel.add(helpButton);

		mainPanel.add(panel);
		
		helpButton.addActionListener(this);
		// CardLayout replaces the GridLayout set earlier. "Page 1" is the form and "Page 2" the
		// processing panel; showFirstPanel switches back.
		cardLayout = new CardLayout();
		getContentPane().setLayout(cardLayout);
		getContentPane().add(mainPanel, "Page 1");
		gifProcessingPanel = new GIFProcessingPanel(this);
		gifProcessingPanel.setPreferredSize(new Dimension(500, 500));
		getContentPane().add(gifProcessingPanel, "Page 2");
		
		bannerMenu = new JMenu("Banners");
		bannerMenu.setMnemonic('B');
		horizTextMenuItem = new JMenuItem("Scrolling Text Banner");
		horizTextMenuItem.addActionListener(this);
		bannerMenu.add(horizTextMenuItem);
		
		JMenuBar jMenuBar = new JMenuBar();
		// Only the standalone window gets a File menu, because its Exit leads to close(), which
		// ends the VM when there is no owner.
		if (owner == null) {
			JMenu fileMenu = new JMenu("File");
			fileMenu.setMnemonic('F');
			JMenuItem fileExitMenuItem = new JMenuItem("Exit");
			fileExitMenuItem.setMnemonic('x');
			fileExitMenuItem.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_F4, KeyEvent.ALT_MASK, false));

			fileExitMenuItem.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						close();
					}
				});
			fileMenu.add(fileExitMenuItem);
			jMenuBar.add(fileMenu);			
		}
		
		jMenuBar.add(bannerMenu);

		this.setJMenuBar(jMenuBar);
		
		pack();
	}

	/**
	 * Gives the shared dialog a fresh GIFFrame with reset values and blocks in showAndWait. A
	 * result is appended only if it is non-null and carries an image; it is then selected, and the
	 * save controls are enabled.
	 */
	private void addFrameButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (gifFrameDialog == null) {
			gifFrameDialog = getGIFFrameDialog();
		}
		gifFrameDialog.checkForAvailableImages(owner==null);

		GIFFrame gifFrame = new GIFFrame();
		gifFrameDialog.setGifFrame(gifFrame);
		gifFrameDialog.resetValues();
		gifFrame = gifFrameDialog.showAndWait();
		if (gifFrame != null && gifFrame.getImage()!=null) {
			listModel.add(listModel.size(), gifFrame);
			frameList.setSelectedIndex(listModel.size() - 1);

			savePathTextField.setEnabled(true);
			savePathButton.setEnabled(true);
		}
	}

	/**
	 * Relies on getSelectedIndices returning ascending indexes. Each earlier removal shifts later
	 * rows up by one, so the count removed so far is subtracted. For example, selection [1,3,4]
	 * removes index 1, then 3-1=2, then 4-2=2.
	 */
	final void removeFrameButtonActionPerformed(
			java.awt.event.ActionEvent evt)
	{
		int[] selectedIndices = frameList.getSelectedIndices();
		int indicesRemoved = 0;
		for (int i = 0; i < selectedIndices.length; i++) {
			listModel.remove(selectedIndices[i] - indicesRemoved++);
		}
	}

	/**
	 * Swaps each selected frame with the one above it, skipping index 0. For index 3, element 3 is
	 * inserted at 2, the original now sits at 4 and is removed, and row 2 is selected.
	 */
	private void moveUpButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		int[] selectedIndices = frameList.getSelectedIndices();
		for (int i = 0; i < selectedIndices.length; i++) {
			if (selectedIndices[i] != 0) {
				listModel.insertElementAt(listModel.elementAt(selectedIndices[i]),
						selectedIndices[i] - 1);
				listModel.remove(selectedIndices[i] + 1);
				frameList.setSelectedIndex(selectedIndices[i] - 1);
			}
		}
	}

	/**
	 * Swaps each selected frame with the one below it, skipping the last row. For index 3, element
	 * 4 is inserted at 3, its old copy shifts to 5 and is removed, and row 4 is selected.
	 */
	private void moveDownButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		int[] selectedIndices = frameList.getSelectedIndices();
		for (int i = 0; i < selectedIndices.length; i++) {
			if (selectedIndices[i] != listModel.size() - 1) {
				listModel.insertElementAt(listModel.elementAt(selectedIndices[i] + 1),
						selectedIndices[i]);
				listModel.remove(selectedIndices[i] + 2);
				frameList.setSelectedIndex(selectedIndices[i] + 1);
			}
		}
	}

	/**
	 * Closes the dialog
	 */
	final void closeDialog(java.awt.event.WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		System.out.println("JPhotoAnim by Jane Doe");
		System.out.println("Using Java Runtime Version "
				+ System.getProperty("java.runtime.version"));
		// A null owner selects standalone mode: splash screen, image IO setup, File menu and VM
		// exit on close.
		final GIFAnimatorFrame gifAnimatorFrame = new GIFAnimatorFrame(null,true);
		gifAnimatorFrame.show();
	}

	/**
	 * Listener for the quality slider only; it mirrors the value into the label beside it.
	 */
	public void stateChanged(ChangeEvent e) {
		qualityValueLabel.setText(String
				.valueOf(qualitySlider.getValue()));
	}

	/**
	 * Handles Process, Browse, the banner menu item, Close and Help, telling them apart by event
	 * source.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == processButton) {
			// Checks run in order and each stops with an error dialog. The list must be non-empty,
			// repetition must parse as an integer, a size must be chosen, and a save path must be
			// given.
			if (listModel.getSize() == 0) {
				JOptionPane.showMessageDialog(this, "Please add at least one frame.",
						"Processing Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				Integer.parseInt(repetitionField.getText().trim());
			} catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(this, "Please enter the number of repetitions.",
						"Processing Error!", JOptionPane.ERROR_MESSAGE);
				repetitionField.requestFocus();
				return;
			}
			// Passes if the first-frame box is ticked or both width and height are non-blank; it
			// does not check that they are numeric.
			if (firstFrameCheckBox.isSelected() == false
					&& !(widthField.getText().trim().length() > 0 && heightField
							.getText().trim().length() > 0)) {
				JOptionPane
						.showMessageDialog(
								this,
								"Please select the size of the image to be generated.\n Either select the size to be of the first frame\n or specify a width and height.",
								"Processing Error!",
								JOptionPane.ERROR_MESSAGE);				

				return;
			}
			if (savePathTextField.getText().trim().length() <= 0) {

				JOptionPane
						.showMessageDialog(
								this,
								"Please select the location where the image is to be saved.",
								"Processing Error!", JOptionPane.ERROR_MESSAGE);
				
				savePathTextField.requestFocus();
				return;
			}

			// The output name always ends in ".gif", so the checks below look at that file.
			if (!savePathTextField.getText().trim().endsWith(".gif")) {
				savePathTextField.setText(savePathTextField.getText().trim() + ".gif");
			}
			saveFile = new File(savePathTextField.getText().trim());
			// An existing file must be writable. A missing file needs an existing parent
			// directory. An existing writable file requires confirmation to overwrite.
			if (saveFile.exists() && saveFile.canWrite() == false) {
				JOptionPane
						.showMessageDialog(this,
								"The image cannot be saved in the specified location, \n probably because the path is invalid or you do not have write permission. ",
								"Processing Error!", JOptionPane.ERROR_MESSAGE);
				return;
			} else if (saveFile.exists() == false) {
				// A bare name such as "anim.gif" has no parent. It is prefixed with the chooser's
				// current directory and the whole check re-runs once, now with a parent.
				if (saveFile.getParentFile() == null) {
					// A bare file name is placed in the chooser's current directory
					savePathTextField.setText(chooser.getCurrentDirectory()+File.separator+saveFile.getName());
					actionPerformed(e);
					return ;
				} else if (saveFile.getParentFile().exists() == false) {
					JOptionPane
							.showMessageDialog(
									this,
									"The image cannot be saved in the specified location, \n probably because the path is invalid or you do not have write permission. ",
									"Processing Error!",
									JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else {
				if (JOptionPane.showConfirmDialog(this, "File Exist. Overwrite?",
						"JPhotoBrush Pro Dialog",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
			}

			// The processing card is shown before the worker thread starts, so the form is hidden
			// while the GIF is built.
			cardLayout.show(getContentPane(), "Page 2");
			new Thread() {
				public void run() {
					int iwidth = 0;
					int iheight = 0;
					// With the box ticked, the size is taken from the image of the first list
					// entry; otherwise the two fields are parsed here.
					if (firstFrameCheckBox.isSelected() == true) {
						iwidth = ((GIFFrame) listModel.get(0)).getImage()
								.getWidth();
						iheight = ((GIFFrame) listModel.get(0)).getImage()
								.getHeight();
					} else {
						iwidth = Integer.parseInt(widthField.getText().trim());
						iheight = Integer.parseInt(heightField.getText().trim());
					}
					String targetPath = savePathTextField.getText().trim();
					if(!targetPath.endsWith(".gif")){
						targetPath += ".gif";
						savePathTextField.setText(targetPath);
					}
					// The frames are passed as a snapshot array of the list, in display order,
					// along with the inverted quality value and the repetition count.
					gifProcessingPanel.processGif(targetPath,
							(255 - qualitySlider.getValue()),
							Integer.parseInt(repetitionField.getText().trim()),
							iwidth, iheight, listModel.toArray());
				}
			}.start();
		} else if (e.getSource() == savePathButton) {
			// The chosen path gets ".gif" appended if missing; cancelling leaves the field
			// unchanged.
			if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				String savePath = chooser.getSelectedFile().getAbsolutePath();
				if (!savePath.endsWith(".gif")) {
					savePath += ".gif";
				}
				savePathTextField.setText(savePath);
			}
		} else if(e.getSource()==horizTextMenuItem){
			// The banner dialog starts with an empty Vector, a bold 20-point Dialog font and black
			// colour.
			if (bannerDialog==null){
				 bannerDialog = new BannerDialog(this, new Vector(), new Font("Dialog", Font.BOLD, 20), Color.black);				
			}else{
				bannerDialog.setVisible(true);
			}
		} else if (e.getSource() == closeButton) {
			// Hides the window before close() clears its state.
			setVisible(false);
			close();
		} else if(e.getSource()==helpButton){
			showHelpBrowser();
		}
	}

	/**
	 * The help browser is built with this window as parent plus a title and two HTML page names.
	 */
	private void createHelpBrowser() throws Exception {
		
		helpBrowser = new HelpBrowser(
			this,
			"JPhotoAnim",
			"JPhotoAnim_Content.htm",
			"JPhotoAnim.htm");
	}

	/**
		* Shows the help browser
		*/
		public void showHelpBrowser() {
			try {
				// Creates the browser lazily on first request; any failure while creating or
				// showing it is reported in a message dialog instead of propagating.
				if (helpBrowser == null) {
					createHelpBrowser();
				}
	
				helpBrowser.setVisible(true);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "The help could not be shown.\n" + e,
						"JPhotoAnim Help", JOptionPane.ERROR_MESSAGE);
			}
		}

	/**
	 * Returns from the processing card to the form.
	 */
	public void showFirstPanel() {
		cardLayout.show(getContentPane(), "Page 1");
	}

	/**
	 * Appends the given frames after any existing ones, keeping their order, then selects the last
	 * row.
	 */
	public void setGIFFrames(GIFFrame[] frames) {
		int index = listModel.getSize();
		for (int i = 0; i < frames.length; i++) {
			listModel.add(index, frames[i]);
			index++;
		}
		frameList.setSelectedIndex(listModel.getSize() - 1);
	}

	/**
	 * Builds a new dialog each time it is called; callers store the result in gifFrameDialog to
	 * reuse it.
	 */
	final GIFFrameDialog getGIFFrameDialog() {
		return new GIFFrameDialog(this, owner,owner==null);
	}

	/**
	 * Empties the frame list and save path so a reopened window starts blank. Standalone mode
	 * exits the VM; otherwise the window is only hidden.
	 */
	void close() {
		listModel.removeAllElements();
		savePathTextField.setText("");
		if (owner == null) {
			System.exit(0);
		} else {
			setVisible(false);
		}
		// Only reached when there is an owner, since System.exit does not return.
		System.gc();
	}
	
	/**
	 * Enabled by enableEvents in the constructor; a window-closing event hides the window and then
	 * runs close().
	 */
	public void processWindowEvent(WindowEvent evt){
		if(evt.getID()==WindowEvent.WINDOW_CLOSING){
			setVisible(false);
			close();
		}
	}

}
