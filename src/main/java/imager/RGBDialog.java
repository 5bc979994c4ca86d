/*
 * Adjusts the red, green and blue channels of the Imager's image, either as additive offsets or as
 * gamma values, and shows a preview. The title, which is the filename argument followed by "
 * Dialog", selects the mode: a title starting with "Gamma" gets sliders from 1 to 50 read as
 * tenths, and any other title gets sliders from -255 to 255. Preview and Ok act only for titles
 * starting with "RGB" or "Gamma". The constructor scales the image to the preview pane and wraps
 * it in an ImageHandler. Each released slider reruns the filter on that small image, while Ok
 * hands the same filter, with the current values, to the Imager's executeProcessImageThread.
 */
package imager;

import imager.components.dialogs.JPhotoDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RGBDialog extends JPhotoDialog
{
  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  ImageScrollPane imageScrollPane1 = new ImageScrollPane(new ImagePanel());
  JSlider jSlider1 = new JSlider();
  JSlider jSlider2 = new JSlider();
  JSlider jSlider3 = new JSlider();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JButton m_OkButton = new JButton();
  JButton jButton2 = new JButton();
  Imager m_Imager;
  ImageHandler m_ImageHandler;
  /**
   * After the constructor this holds the image scaled to the preview pane, not the full image.
   */
  Image m_Image;
  int m_PrevR, m_PrevG, m_PrevB;

  public RGBDialog(Imager aFrame, String filename)
  {
    super(aFrame, filename+" Dialog", true);
    m_Imager = aFrame;
    try
    {
      // The image is fetched before jbInit, but scaling waits until jbInit has set the pane's
      // bounds. The pane's width and height are then 188 by 181, the size used for scaling.
      m_Image = m_Imager.getImage();
      jbInit();
      m_Image = ImagerGlobal.getScaledImage(m_Image, imageScrollPane1.getWidth(), imageScrollPane1.getHeight(), this);
      // Built on the scaled image, so each preview filters only the small copy shown in the pane.
      m_ImageHandler = new ImageHandler(this, m_Image);
      this.setSize(400, 300);
      this.setLocationRelativeTo(m_Imager);
      imageScrollPane1.setImage(m_Image);
      // Enter applies the adjustment through Ok.
      this.getRootPane().setDefaultButton(m_OkButton);
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /** Component initialization. */
  void jbInit() throws Exception
  {
    imageScrollPane1.setBounds(new Rectangle(18, 20, 188, 181));
    panel1.setLayout(null);
    panel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel1.setPreferredSize(new Dimension(10, 50));
    jSlider1.setPaintTicks(true);
    jSlider1.setBounds(new Rectangle(214, 56, 175, 31));
    // These listeners are attached before the mode branch below sets the initial values. Those
    // setValue calls can therefore reach update and preview before m_ImageHandler exists.
    jSlider1.addChangeListener(new ChangeListener()
                               {
      public void stateChanged(ChangeEvent e)
      {
        jSlider1_stateChanged(e);
      }
    });
    jSlider2.setPaintTicks(true);
    jSlider2.setBounds(new Rectangle(216, 122, 169, 31));
    jSlider2.addChangeListener(new ChangeListener()
                               {
      public void stateChanged(ChangeEvent e)
      {
        jSlider2_stateChanged(e);
      }
    });
    // gamma sliders work in tenths (0.1 .. 5.0), RGB sliders in offsets (-255 .. 255)
    if(this.getTitle().startsWith("Gamma"))
    {
        jSlider1.setMaximum(50);
        jSlider1.setMinimum(1);
        jSlider3.setMaximum(50);
        jSlider3.setMinimum(1);
        jSlider2.setMaximum(50);
        jSlider2.setMinimum(1);
        jSlider1.setMajorTickSpacing(10);
        jSlider2.setMajorTickSpacing(10);
        jSlider3.setMajorTickSpacing(10);
        
        jSlider1.setValue(10);
        jSlider2.setValue(10);
        jSlider3.setValue(10);
        jLabel1.setText("Red: " + (jSlider1.getValue()/10.0));
        jLabel2.setText("Green: " + (jSlider1.getValue()/10.0));
        jLabel3.setText("Blue: " + (jSlider1.getValue()/10.0));
    }
    else
    {
        // Offsets run from -255 to 255 and start at 0, so an untouched slider leaves its channel
        // unchanged.
        jSlider1.setMaximum(255);
        jSlider1.setMinimum(-255);
        jSlider3.setMaximum(255);
        jSlider3.setMinimum(-255);
        jSlider2.setMaximum(255);
        jSlider2.setMinimum(-255);
        jSlider1.setMajorTickSpacing(10);
        jSlider2.setMajorTickSpacing(10);
        jSlider3.setMajorTickSpacing(10);
        
        jSlider1.setValue(0);
        jSlider2.setValue(0);
        jSlider3.setValue(0);
        jLabel1.setText("Red: " + jSlider1.getValue());
        jLabel2.setText("Green: " + jSlider2.getValue());
        jLabel3.setText("Blue: " + jSlider3.getValue());
        
    }
    // jSlider3 gets its listener only after its initial value is set, so the initial value does
    // not trigger an update for blue.
    jSlider3.setPaintTicks(true);
    jSlider3.setBounds(new Rectangle(215, 185, 165, 30));
    jSlider3.addChangeListener(new ChangeListener()
                               {
      public void stateChanged(ChangeEvent e)
      {
        jSlider3_stateChanged(e);
      }
    });
    

    jLabel1.setBounds(new Rectangle(221, 23, 76, 23));
    jLabel2.setBounds(new Rectangle(220, 87, 88, 28));
    jLabel3.setBounds(new Rectangle(222, 157, 112, 23));
    m_OkButton.setText("   Ok   ");
    m_OkButton.addActionListener(new ActionListener()
                                 {
      public void actionPerformed(ActionEvent e)
      {
        m_OkButton_actionPerformed(e);
      }
    });
    jButton2.setText("Cancel");
    jButton2.addActionListener(new ActionListener()
                               {
      public void actionPerformed(ActionEvent e)
      {
        jButton2_actionPerformed(e);
      }
    });
    this.setResizable(false);
    this.getContentPane().add(panel1);
    panel1.add(imageScrollPane1, null);
    panel1.add(jLabel1, null);
    panel1.add(jSlider1, null);
    panel1.add(jLabel2, null);
    panel1.add(jSlider3, null);
    panel1.add(jLabel3, null);
    panel1.add(jSlider2, null);
    this.getContentPane().add(jPanel1,  BorderLayout.SOUTH);
    jPanel1.add(m_OkButton, null);
    jPanel1.add(jButton2, null);
  }

  /**
   * Builds a filter from the current slider values and shows the result in the pane. In gamma
   * mode, a slider at 15 becomes 1.5. Any other title leaves the pane as it is.
   */
  private void preview()
  {
    if(this.getTitle().startsWith("RGB"))
      imageScrollPane1.setImage(m_ImageHandler.processImage(new RGBFilter(jSlider1.getValue(),jSlider2.getValue(),jSlider3.getValue())));
    else if (this.getTitle().startsWith("Gamma"))
      imageScrollPane1.setImage(m_ImageHandler.processImage(new GammaFilter(jSlider1.getValue()/10.0,jSlider2.getValue()/10.0,jSlider3.getValue()/10.0)));
    
  }
  
  /**
   * Disposes first, then applies the filter to the full image through the Imager. Gamma sliders at
   * 10, 20 and 5 give factors of 1.0, 2.0 and 0.5.
   */
  void m_OkButton_actionPerformed(ActionEvent e)
  {
    dispose();
    if(this.getTitle().startsWith("RGB"))
      m_Imager.executeProcessImageThread(new RGBFilter(jSlider1.getValue(), jSlider2.getValue(), jSlider3.getValue()));
    else if(this.getTitle().startsWith("Gamma"))
      m_Imager.executeProcessImageThread(new GammaFilter(jSlider1.getValue()/10.0,jSlider2.getValue()/10.0,jSlider3.getValue()/10.0));
    
  }
  void jButton2_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Green is jSlider2, red is jSlider1 and blue is jSlider3; each handler passes its name and
   * label to update.
   */
  void jSlider2_stateChanged(ChangeEvent e)
  {
    update("Green", jSlider2, jLabel2);
  }



  void jSlider1_stateChanged(ChangeEvent e)
  {
    update("Red", jSlider1, jLabel1);
  }

  void jSlider3_stateChanged(ChangeEvent e)
  {
    update("Blue", jSlider3, jLabel3);
  }
  /**
   * The label is refreshed on every change, including while dragging. The preview is rebuilt only
   * when the value settles.
   */
  private void update(String name, JSlider slider, JLabel label)
  {
    // In gamma mode the label shows tenths: a slider at 7 reads "0.7".
    if(this.getTitle().startsWith("Gamma"))
        label.setText(name+ ": " + slider.getValue()/10.0);
        else label.setText(name+ ": " + slider.getValue());
    // only refresh the preview once the user releases the slider
    if (slider.getValueIsAdjusting())
      return;

    // The empty catch swallows any failure of preview. This includes the calls made while jbInit
    // sets the initial values, before the handler exists.
    try
    {
      preview();
    }
    catch (Exception e1)
    {
    }
  }
}
