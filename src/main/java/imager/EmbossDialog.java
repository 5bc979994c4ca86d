/*
 * A modal dialog that builds a 3x3 emboss convolution from a strength slider and one of four
 * direction radio buttons. It previews the filter on a scaled copy of the current image and, on
 * Ok, asks the Imager to run it on the full image. Preview and Ok both call getEmbossFilter, so
 * each uses the slider and button state at the moment it is pressed.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EmbossDialog extends JPhotoDialog
{
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton jButton1 = new JButton();
	JButton m_OkButton = new JButton();
	JSlider jSlider1 = new JSlider();
	JLabel jLabel1 = new JLabel();
	Imager m_Imager;
	Image m_Image;
	ImageScrollPane imageScrollPane1 = new ImageScrollPane(new ImagePanel());
	JRadioButton jRadioButton1 = new JRadioButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton jRadioButton2 = new JRadioButton();
	JRadioButton jRadioButton3 = new JRadioButton();
	JRadioButton jRadioButton4 = new JRadioButton();
	JButton jButton3 = new JButton();
	ImageHandler m_ImageHandler;

	public EmbossDialog(Imager parent)
	{
		super(parent,"Emboss Option Dialog",true);
		try
		{
			m_Imager = parent;
			m_Image = parent.getImage();
			jbInit();
			// Scaling must come after jbInit, because the preview pane's width and height come
			// from the bounds jbInit gives it (227 by 147).
			m_Image = ImagerGlobal.getScaledImage(m_Image,imageScrollPane1.getWidth(),imageScrollPane1.getHeight(),this);
			m_ImageHandler = new ImageHandler(this,m_Image);
			// The maximum of 20 divided by 2 starts the slider at 10; the label is then rewritten
			// in the same format the slider listener uses.
			jSlider1.setValue(jSlider1.getMaximum()/2);
			jLabel1.setText("Strength:"+jSlider1.getValue());
			setSize(400,400);
			setLocationRelativeTo(m_Imager);
			imageScrollPane1.setImage(m_Image);
			getRootPane().setDefaultButton(m_OkButton);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		panel1.setLayout(borderLayout1);
		jPanel1.setPreferredSize(new Dimension(10,50));
		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		jPanel2.setLayout(null);
		jButton1.setText("Cancel");
		jButton1.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{jButton1_actionPerformed(e);}
			}
		);
		m_OkButton.setText("   Ok   ");
		m_OkButton.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{m_OkButton_actionPerformed(e);}
			}
		);
		jSlider1.setMajorTickSpacing(5);
		jSlider1.setMaximum(20);
		jSlider1.setMinimum(1);
		jSlider1.setMinorTickSpacing(1);
		jSlider1.setPaintTicks(true);
		jSlider1.setBounds(new Rectangle(106, 195, 243, 42));
		jSlider1.addChangeListener
		(
			new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{jSlider1_stateChanged(e);}
			}
		);
		jLabel1.setText("Strength: 10");
		jLabel1.setBounds(new Rectangle(10, 185, 88, 40));
		imageScrollPane1.setBounds(new Rectangle(27, 19, 227, 147));
		// The positions place jRadioButton1 above, jRadioButton2 below, jRadioButton3 to the left
		// and jRadioButton4 to the right, matching the kernel cells each one sets; jRadioButton3
		// starts selected.
		jRadioButton1.setBounds(new Rectangle(311, 23, 19, 25));
		jRadioButton2.setBounds(new Rectangle(311, 72, 32, 25));
		jRadioButton3.setSelected(true);
		jRadioButton3.setBounds(new Rectangle(286, 50, 26, 25));
		jRadioButton4.setBounds(new Rectangle(340, 50, 24, 25));
		jButton3.setText("Preview");
		jButton3.setBounds(new Rectangle(277, 125, 80, 29));
		jButton3.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{jButton3_actionPerformed(e);}
			}
		);
		setResizable(false);
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(m_OkButton,null);
		jPanel1.add(jButton1,null);
		panel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jSlider1, null);
		jPanel2.add(jLabel1,null);
		jPanel2.add(imageScrollPane1, null);
		jPanel2.add(jRadioButton3, null);
		jPanel2.add(jRadioButton1, null);
		jPanel2.add(jRadioButton4, null);
		jPanel2.add(jRadioButton2, null);
		jPanel2.add(jButton3, null);
		// The group keeps at most one direction selected, so the kernel gets at most one negative
		// neighbour.
		buttonGroup1.add(jRadioButton1);
		buttonGroup1.add(jRadioButton3);
		buttonGroup1.add(jRadioButton4);
		buttonGroup1.add(jRadioButton2);
	}

	void m_OkButton_actionPerformed(ActionEvent e)
	{
		// The dialog closes before the filter is passed to the Imager's processing thread.
		dispose();
		m_Imager.executeProcessImageThread(new ConvolutionFilter(getEmbossFilter()));
	}

	void jButton1_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void jSlider1_stateChanged(ChangeEvent e)
	{
		jLabel1.setText("Strength:"+jSlider1.getValue());
	}

	void jButton3_actionPerformed(ActionEvent e)
	{
		// Preview filters through the handler built on the scaled copy, so the full image is
		// untouched until Ok.
		imageScrollPane1.setImage(m_ImageHandler.processImage(new ConvolutionFilter(getEmbossFilter())));
	}

	Filter getEmbossFilter()
	{
		int strength = jSlider1.getValue();
		// The centre weight is strength and the cell of the selected direction gets minus
		// strength, so the weights sum to zero; strength 10 with the left button gives
		// {{0,0,0},{-10,10,0},{0,0,0}}.
		return new Filter(new int[][]{{0,-1*(jRadioButton1.isSelected() ? strength : 0),0},{-1*(jRadioButton3.isSelected()? strength : 0),strength,-1*(jRadioButton4.isSelected() ? strength: 0)},{0,-1*(jRadioButton2.isSelected() ? strength : 0),0}},1,128);
	}

}
