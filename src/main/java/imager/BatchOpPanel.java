/*
 * Converts a folder of images in bulk. The Start handler checks both folders, reads the chosen
 * format and flip, and hands them to a worker thread that runs convert. convert reads each file
 * with ImageIO, flips it and saves it through an ImageSavingThread run in place. That thread
 * reports back through imageSaved and imageNotSaved, which read m_SourceName, set just before each
 * save. Every list line reaches the list through addLine on the event thread, and the Start button
 * stays disabled until the worker ends.
 */
package imager;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Batch conversion: saves every image of a source folder into a target folder
 * in another format, flipped if asked, and lists each file as saved or
 * failed.
 */
public class BatchOpPanel extends JPanel implements ImageWrapper {

  // the extensions ImageSavingThread writes
  static final String FORMATS[] = { "jpg", "png", "gif", "bmp", "tif", "tga", "pict" };

  // index - 1 is the Flip type; -1 (none) gives Flip's plain copy
  static final String FLIPS[] = { "None", "Horizontal", "Vertical", "Both" };

  JLabel           jLabel1         = new JLabel();
  JLabel           jLabel2         = new JLabel();
  JLabel           jLabel3         = new JLabel();
  JLabel           jLabel4         = new JLabel();
  JTextField       m_SourceField   = new JTextField();
  JTextField       m_TargetField   = new JTextField();
  JButton          m_SourceButton  = new JButton();
  JButton          m_TargetButton  = new JButton();
  JComboBox        m_FormatComboBox = new JComboBox(FORMATS);
  JComboBox        m_FlipComboBox  = new JComboBox(FLIPS);
  JButton          m_StartButton   = new JButton();
  DefaultListModel m_ListModel     = new DefaultListModel();
  JList            m_List          = new JList(m_ListModel);
  JScrollPane      jScrollPane1    = new JScrollPane();

  // the conversion running off the event thread
  Thread           m_Worker;

  // the source file being saved
  String           m_SourceName;

  public BatchOpPanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // Every component gets absolute bounds, and the 455 by 370 frame in main is sized around them,
    // including the 425-wide list at x 10.
    setLayout(null);
    jLabel1.setText("Source folder:");
    jLabel1.setBounds(new Rectangle(10, 10, 105, 22));
    m_SourceField.setBounds(new Rectangle(115, 10, 215, 22));
    m_SourceButton.setText("Browse");
    m_SourceButton.setBounds(new Rectangle(335, 10, 100, 22));
    m_SourceButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chooseFolder(m_SourceField);
      }
    });
    jLabel2.setText("Target folder:");
    jLabel2.setBounds(new Rectangle(10, 40, 105, 22));
    m_TargetField.setBounds(new Rectangle(115, 40, 215, 22));
    m_TargetButton.setText("Browse");
    m_TargetButton.setBounds(new Rectangle(335, 40, 100, 22));
    m_TargetButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chooseFolder(m_TargetField);
      }
    });
    jLabel3.setText("Format:");
    jLabel3.setBounds(new Rectangle(10, 70, 105, 22));
    m_FormatComboBox.setBounds(new Rectangle(115, 70, 70, 22));
    jLabel4.setText("Flip:");
    jLabel4.setBounds(new Rectangle(192, 70, 30, 22));
    m_FlipComboBox.setBounds(new Rectangle(222, 70, 108, 22));
    m_StartButton.setText("Start");
    m_StartButton.setBounds(new Rectangle(335, 70, 100, 22));
    m_StartButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_StartButton_actionPerformed(e);
      }
    });
    jScrollPane1.setBounds(new Rectangle(10, 105, 425, 220));
    jScrollPane1.getViewport().add(m_List);
    add(jLabel1);
    add(m_SourceField);
    add(m_SourceButton);
    add(jLabel2);
    add(m_TargetField);
    add(m_TargetButton);
    add(jLabel3);
    add(m_FormatComboBox);
    add(jLabel4);
    add(m_FlipComboBox);
    add(m_StartButton);
    add(jScrollPane1);
  }

  /**
   * Both Browse buttons use this; only an approved choice overwrites the field, so cancelling
   * keeps whatever was typed.
   */
  void chooseFolder(JTextField field) {
    FolderChooser chooser = new FolderChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      field.setText(chooser.getSelectedFile().getAbsolutePath());
  }

  /**
   * Runs on the event thread: the folder checks stay here so an error dialog can be shown, and the
   * slow work moves to m_Worker.
   */
  void m_StartButton_actionPerformed(ActionEvent e) {
    final File source = new File(m_SourceField.getText().trim());
    final File target = new File(m_TargetField.getText().trim());
    if ( !source.isDirectory()) {
      showMessage(new StringBuffer("The source folder \"").append(source.getPath()).append("\" does not exist.").toString());
      return;
    }
    if ( !target.isDirectory()) {
      showMessage(new StringBuffer("The target folder \"").append(target.getPath()).append("\" does not exist.").toString());
      return;
    }
    // Read here on the event thread and passed as finals, so the worker never touches the Swing
    // combo boxes.
    final String ext = (String) m_FormatComboBox.getSelectedItem();
    final int type = m_FlipComboBox.getSelectedIndex() - 1;
    // Start stays disabled until the worker posts the re-enable, so a second batch cannot start
    // while one runs; the list is cleared for the new run.
    m_StartButton.setEnabled(false);
    m_ListModel.clear();
    m_Worker = new Thread() {
      public void run() {
        convert(source, target, ext, type);
        // Re-enabling goes through invokeLater because this run executes off the event thread.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            m_StartButton.setEnabled(true);
          }
        });
      }
    };
    m_Worker.start();
  }

  /**
   * saves each image of the source folder, flipped, as target/name.ext
   */
  void convert(File source, File target, String ext, int type) {
    File files[] = source.listFiles();
    Flip flip = new Flip();
    for (int i = 0; i < files.length; i++) {
      if ( !files[i].isFile())
        continue;
      String name = files[i].getName();
      Image image = null;
      try {
        // ImageIO.read returns null when no reader knows the file; both that and an IOException
        // end in the skip line below.
        image = ImageIO.read(files[i]);
      } catch (IOException e) {
      }
      if (image == null) {
        addLine(new StringBuffer(name).append(": not an image, skipped").toString());
        continue;
      }
      // Only the last extension is replaced: "photo.old.jpeg" with png gives "photo.old.png".
      // Because of dot > 0, a name whose only dot is its first character, such as ".png", is kept
      // whole and gives ".png.png".
      int dot = name.lastIndexOf(".");
      File file = new File(target, new StringBuffer(dot > 0 ? name.substring(0, dot) : name).append(".").append(ext).toString());
      // Set before the save because imageSaved and imageNotSaved read it to label the line.
      m_SourceName = name;
      ImageSavingThread saver = new ImageSavingThread(this, type);
      saver.setImage(flip.flip(image, type), file, true);
      // run is called directly, so the save finishes on this worker thread before the loop moves
      // on and m_SourceName changes.
      saver.run();
    }
  }

  public void imageSaved(File file) {
    addLine(new StringBuffer(m_SourceName).append(": saved as ").append(file.getName()).toString());
  }

  public void imageNotSaved(Exception e, File file) {
    addLine(new StringBuffer(m_SourceName).append(": failed, ").append(e.getMessage()).toString());
  }

  /**
   * convert calls this from the worker thread, so the model is changed only on the event thread,
   * as Swing requires.
   */
  void addLine(final String line) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        m_ListModel.addElement(line);
      }
    });
  }

  void showMessage(String message) {
    JOptionPane.showMessageDialog(this, message, "Batch Conversion", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Runs the panel on its own, in a frame that ends the program when closed.
   */
  public static void main(String[] args) {
    JFrame frame = new JFrame("Batch Conversion");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(new BatchOpPanel());
    frame.setSize(455, 370);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }
}
