/*
 * A modal dialog that collects print layout choices for a PrintImage: filename and filepath
 * captions, fit-to-page, and vertical and horizontal placement. The constructor calls jbInit,
 * which builds a null-layout panel of checkboxes and two titled radio groups, with Ok and Cancel
 * in a strip below. Nothing in this class reads the state of the controls; the getters expose
 * them, and the controls keep their state after the dialog is disposed. Ok disposes the dialog and
 * then either starts printing or shows the parent frame, depending on the frame's type; Cancel
 * only disposes.
 */
package imager;

import imager.components.dialogs.JPhotoDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class PrintOptionDialog extends JPhotoDialog
{

  //the parent frame
  JFrame m_Frame;

  //==========================GLOBAL VARS========================
  //the image to be printed
  PrintImage m_PrintImage;
  //=============================================================   
  
  JPanel panel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton jButton1 = new JButton();
  JButton m_OkButton = new JButton();
  JCheckBox m_isDisplayFilenameCheckBox = new JCheckBox();
  JCheckBox m_isDisplayFilepathCheckBox = new JCheckBox();
  JCheckBox m_isFitToPageCheckBox = new JCheckBox();
  JPanel jPanel1 = new JPanel();
  JRadioButton m_TopRadioButton = new JRadioButton();
  JRadioButton m_VertCenterRadioButton = new JRadioButton();
  JPanel jPanel3 = new JPanel();
  JRadioButton m_LeftRadioButton = new JRadioButton();
  JRadioButton m_HorizCenterRadioButton = new JRadioButton();
  /**
   * Puts Top and vertical Center in one group, so only one of them can be selected; buttonGroup2
   * does the same for Left and horizontal Center.
   */
  private ButtonGroup buttonGroup1 = new ButtonGroup();
  private ButtonGroup buttonGroup2 = new ButtonGroup();

  /**
   * jbInit runs before sizing, centring and the default-button call. If it throws, the stack trace
   * is printed and those three steps are skipped, leaving the dialog partly built.
   */
  public PrintOptionDialog(JFrame aFrame, PrintImage printImage)
  {
    // The empty title is replaced by jbInit with "Print Option".
    super(aFrame, "", true);
    m_Frame = aFrame;
    m_PrintImage = printImage;
    try 
    {
      jbInit();
      this.setSize(350, 300);
      this.setLocationRelativeTo(aFrame);
      // Pressing Enter anywhere in the dialog fires the Ok button.
      this.getRootPane().setDefaultButton(m_OkButton);
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  
  {
    // With no layout manager, each child of panel1 must be given explicit bounds. The two titled
    // position panels keep their own default layout for their radio buttons.
    panel1.setLayout(null);
    jPanel2.setMinimumSize(new Dimension(10, 50));
    jPanel2.setPreferredSize(new Dimension(10, 50));
    this.getContentPane().setLayout(borderLayout2);
    panel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jButton1.setText("Cancel");
    jButton1.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jButton1_actionPerformed(e);
      }
    });
    m_OkButton.setText("   Ok   ");
    m_OkButton.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        m_OkButton_actionPerformed(e);
      }
    });
    m_isDisplayFilenameCheckBox.setText("Display Filename");
    m_isDisplayFilenameCheckBox.setBounds(new Rectangle(20, 25, 131, 25));
    m_isDisplayFilepathCheckBox.setText("Display Filepath");
    m_isDisplayFilepathCheckBox.setBounds(new Rectangle(20, 57, 117, 25));
    m_isFitToPageCheckBox.setText("Fit To Page");
    m_isFitToPageCheckBox.setBounds(new Rectangle(20, 88, 117, 25));
    jPanel1.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Vertical Position"));
    jPanel1.setBounds(new Rectangle(156, 10, 154, 62));
    // Top and Left start selected, so each radio group has a selection from the moment it opens.
    m_TopRadioButton.setSelected(true);
    m_TopRadioButton.setText("Top");
    m_VertCenterRadioButton.setText("Center");
    jPanel3.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Horizontal Position"));
    jPanel3.setBounds(new Rectangle(156, 87, 154, 62));
    m_LeftRadioButton.setSelected(true);
    m_LeftRadioButton.setText("Left");
    m_HorizCenterRadioButton.setText("Center");
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Print Option");
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(m_isDisplayFilenameCheckBox, null);
    jPanel1.add(m_TopRadioButton, null);
    jPanel1.add(m_VertCenterRadioButton, null);
    panel1.add(jPanel3, null);
    jPanel3.add(m_LeftRadioButton, null);
    jPanel3.add(m_HorizCenterRadioButton, null);
    panel1.add(jPanel1, null);
    panel1.add(m_isDisplayFilepathCheckBox, null);
    panel1.add(m_isFitToPageCheckBox, null);
    this.getContentPane().add(jPanel2,  BorderLayout.SOUTH);
    jPanel2.add(m_OkButton, null);
    jPanel2.add(jButton1, null);
    // Buttons are grouped after they have been added to their panels; grouping affects selection
    // only, not placement.
    buttonGroup1.add(m_TopRadioButton);
    buttonGroup1.add(m_VertCenterRadioButton);
    buttonGroup2.add(m_LeftRadioButton);
    buttonGroup2.add(m_HorizCenterRadioButton);
    
  }
  /**
   * Cancel closes the dialog and starts nothing, so the parent frame is not shown again.
   */
  void jButton1_actionPerformed(ActionEvent e) 
  {
    dispose();
  }
  /**
   * Changes which branch Ok takes, since that branch is chosen by the runtime type of this field.
   */
  public void setFrame(JFrame aFrame)
  {
    m_Frame = aFrame; 
  }
  /**
   * The dialog is disposed first, so it is closed before printing starts or the frame reappears.
   */
  void m_OkButton_actionPerformed(ActionEvent e) 
  {
    dispose();
    if (m_Frame instanceof Imager)
    {
      m_PrintImage.startPrinting();
    }
    else
      m_Frame.setVisible(true);
  }

 
  /**
   * The getters return the live components, so a caller can read the current selections after the
   * dialog closes.
   */
  public JCheckBox getM_isDisplayFilenameCheckBox()
  {
    return m_isDisplayFilenameCheckBox;
  }

  public JCheckBox getM_isDisplayFilepathCheckBox()
  {
    return m_isDisplayFilepathCheckBox;
  }

  public JCheckBox getM_isFitToPageCheckBox()
  {
    return m_isFitToPageCheckBox;
  }

  public JRadioButton getM_LeftRadioButton()
  {
    return m_LeftRadioButton;
  }

  public PrintImage getM_PrintImage()
  {
    return m_PrintImage;
  }

  public JRadioButton getM_TopRadioButton()
  {
    return m_TopRadioButton;
  }


  /**
   * Each setter only reassigns its field; the component that jbInit already placed in the panel
   * stays there. For the Ok button, the listener and the default-button registration also stay on
   * the old instance.
   */
  public void setM_isDisplayFilenameCheckBox(JCheckBox m_isDisplayFilenameCheckBox)
  {
    this.m_isDisplayFilenameCheckBox = m_isDisplayFilenameCheckBox;
  }

  public void setM_isDisplayFilepathCheckBox(JCheckBox m_isDisplayFilepathCheckBox)
  {
    this.m_isDisplayFilepathCheckBox = m_isDisplayFilepathCheckBox;
  }

  public void setM_isFitToPageCheckBox(JCheckBox m_isFitToPageCheckBox)
  {
    this.m_isFitToPageCheckBox = m_isFitToPageCheckBox;
  }

  public void setM_LeftRadioButton(JRadioButton m_LeftRadioButton)
  {
    this.m_LeftRadioButton = m_LeftRadioButton;
  }

  public void setM_PrintImage(PrintImage m_PrintImage)
  {
    this.m_PrintImage = m_PrintImage;
  }

  public void setM_TopRadioButton(JRadioButton m_TopRadioButton)
  {
    this.m_TopRadioButton = m_TopRadioButton;
  }


public BorderLayout getBorderLayout2()
{
  return borderLayout2;
}

public ButtonGroup getButtonGroup1()
{
  return buttonGroup1;
}

public ButtonGroup getButtonGroup2()
{
  return buttonGroup2;
}


public JButton getJButton1()
{
  return jButton1;
}

public JPanel getJPanel1()
{
  return jPanel1;
}

public JPanel getJPanel2()
{
  return jPanel2;
}

public JPanel getJPanel3()
{
  return jPanel3;
}

public JFrame getM_Frame()
{
  return m_Frame;
}




public JRadioButton getM_HorizCenterRadioButton()
{
  return m_HorizCenterRadioButton;
}

public JButton getM_OkButton()
{
  return m_OkButton;
}

public JRadioButton getM_VertCenterRadioButton()
{
  return m_VertCenterRadioButton;
}


public JPanel getPanel1()
{
  return panel1;
}

public void setBorderLayout2(BorderLayout borderLayout2)
{
  this.borderLayout2 = borderLayout2;
}

public void setButtonGroup1(ButtonGroup buttonGroup1)
{
  this.buttonGroup1 = buttonGroup1;
}

public void setButtonGroup2(ButtonGroup buttonGroup2)
{
  this.buttonGroup2 = buttonGroup2;
}

public void setJButton1(JButton jButton1)
{
  this.jButton1 = jButton1;
}

public void setJPanel1(JPanel jPanel1)
{
  this.jPanel1 = jPanel1;
}

public void setJPanel2(JPanel jPanel2)
{
  this.jPanel2 = jPanel2;
}

public void setJPanel3(JPanel jPanel3)
{
  this.jPanel3 = jPanel3;
}

/**
 * Same effect as setFrame: it changes the branch taken on Ok.
 */
public void setM_Frame(JFrame m_Frame)
{
  this.m_Frame = m_Frame;
}

public void setM_HorizCenterRadioButton(JRadioButton m_HorizCenterRadioButton)
{
  this.m_HorizCenterRadioButton = m_HorizCenterRadioButton;
}

public void setM_OkButton(JButton m_OkButton)
{
  this.m_OkButton = m_OkButton;
}

public void setM_VertCenterRadioButton(JRadioButton m_VertCenterRadioButton)
{
  this.m_VertCenterRadioButton = m_VertCenterRadioButton;
}

public void setPanel1(JPanel panel1)
{
  this.panel1 = panel1;
}

}
