/*
 * Shows a read-only summary of the Imager's currently selected internal frame: file name, parent
 * folder, type, size, pixel dimensions, and whether it is unsaved. jbInit lays out six caption and
 * value label pairs in a two-column grid with placeholder values. The constructor then overwrites
 * the value labels from the frame's title, image file and image. Ok only closes the dialog.
 */
package imager;

import imager.components.dialogs.JPhotoDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PropertiesDialog extends JPhotoDialog 
{
  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  /**
   * Six rows by two columns; captions and values are added alternately, so each caption sits to
   * the left of its value. A new pair needs the row count raised.
   */
  GridLayout gridLayout1 = new GridLayout(6,2);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JButton m_OkButton = new JButton();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();

  /**
   * The values come from aFrame.m_SelectedFrame once jbInit has created the labels. If any step
   * throws, the trace is printed and the labels not yet filled keep their placeholder text.
   */
  public PropertiesDialog(Imager aFrame)
  {
    super(aFrame, "Image Properties", true);
    try
    {
      jbInit();
      InternalImageFrame intFrame = aFrame.m_SelectedFrame;
      
      jLabel2.setText(intFrame.getTitle());
      // Only a file that exists on disk shows its parent directory; otherwise the fallback text
      // appears.
      jLabel4.setText(((intFrame.getImageFile().exists()) ? 
                          intFrame.getImageFile().getParent() : "not yet a physical file"));
      // The type is everything after the last dot of the title. For example, "a.b.png" gives
      // "png". A title without a dot gives the fallback text.
      int dotindex = intFrame.getTitle().lastIndexOf(".");
      jLabel6.setText((dotindex != -1) ? intFrame.getTitle().substring(dotindex+1): "not yet a physical file");
      // An existing file reports its length on disk. Otherwise the size is estimated at 4 bytes
      // per pixel: a 100 by 50 image gives 100*50*4 = 20000 "bytes in Memory".
      jLabel8.setText(""+((intFrame.getImageFile().exists()) ? 
                         (intFrame.getImageFile().length() +" bytes in disk"): (intFrame.getImage().getWidth(null)*intFrame.getImage().getHeight(null)*4 +" bytes in Memory")));
      // Shown as "width , height", for example "640 , 480".
      jLabel10.setText("" + intFrame.getImage().getWidth(null) + " , " + intFrame.getImage().getHeight(null) );
      // Shows the negation of isSaved, so "true" appears when isSaved returns false.
      jLabel12.setText("" + !intFrame.getImageFile().isSaved());
      
      
      this.setSize(300, 300);
      this.setLocationRelativeTo(aFrame);
      // Enter closes the dialog through Ok.
      this.getRootPane().setDefaultButton(m_OkButton);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sets captions and placeholder texts; the real values are written by the constructor
   * afterwards.
   */
  void jbInit() throws Exception
  {
    panel1.setLayout(gridLayout1);
    jPanel1.setMinimumSize(new Dimension(10, 50));
    jPanel1.setPreferredSize(new Dimension(10, 50));
    panel1.setBorder(BorderFactory.createEtchedBorder());
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("File Name:");
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("jLabel2");
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel3.setText("File path:");
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel4.setText("jLabel4");
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel5.setText("File type:");
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel6.setText("jLabel6");
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel7.setText("File size:");
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel8.setText("jLabel8");
    jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel9.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel9.setText("File dimension");
    jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel10.setText("jLabel10");
    m_OkButton.setText("   Ok   ");
    m_OkButton.addActionListener(new ActionListener()
                                 {
      public void actionPerformed(ActionEvent e)
      {
        m_OkButton_actionPerformed(e);
      }
    });
    jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel11.setText("Modified ?");
    jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel12.setText("jLabel12");
    this.setResizable(false);
    this.getContentPane().add(panel1);
    // The order of these adds fixes the grid cells row by row, so moving a line swaps a caption or
    // value into the wrong cell.
    panel1.add(jLabel1, null);
    panel1.add(jLabel2, null);
    panel1.add(jLabel3, null);
    panel1.add(jLabel4, null);
    panel1.add(jLabel5, null);
    panel1.add(jLabel6, null);
    panel1.add(jLabel7, null);
    panel1.add(jLabel8, null);
    panel1.add(jLabel9, null);
    panel1.add(jLabel10, null);
    panel1.add(jLabel11, null);
    panel1.add(jLabel12, null);
    this.getContentPane().add(jPanel1,  BorderLayout.SOUTH);
    jPanel1.add(m_OkButton, null);

  }

  /**
   * Nothing is written back; the dialog only displays.
   */
  void m_OkButton_actionPerformed(ActionEvent e)
  {
    dispose();
  }


}
