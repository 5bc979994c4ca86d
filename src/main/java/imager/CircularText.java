/*
 * Draws a string around a circle and reports the square it covers, with a small Swing panel for
 * its shadow settings. draw centres the ring on the clip area and, in 3D mode with shadows on,
 * paints shadow rings through render first. It then places each character by rotating the graphics
 * about that centre and stores the centre in m_X and m_Y. getBounds reads those fields, so its
 * result only reflects the last draw. The nested panel writes the shadow count, the shadow switch
 * and the shadow colour straight into the owner's fields that render reads.
 */
package imager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CircularText extends AbstractText
{
	/**
	 * Recomputed in draw, in each render pass and in getBounds as the string width divided by 2π,
	 * so the circle's circumference matches the text width; a 314-pixel string gives
	 * (int)(314/6.283) = 49.
	 */
	private 	int			m_nRadius = 0;
			Color		m_ShadowColor = new Color(200,200,200);
	/**
	 * Only values up to 4 shrink the font, since pass j uses the size minus 2*(4-j).
	 */
	int         numShadows = 4;
	boolean     showShadow = true;
	
	public CircularText()
	{}

	public CircularText(String t,int x,int y,Font f,Color c, TexturePaint tP)
	{
		super(t,x,y,f,c,tP);
		setUIPanel(new CircularTextUIPanel(this));
	}

	public void draw(Graphics2D g,Rectangle clipArea,boolean use3D)
	{
		if(use3D && showShadow)
			render(g,clipArea.x+clipArea.width/2,clipArea.y+clipArea.height/2);
		g.setFont(m_Font);

		int width = g.getFontMetrics().stringWidth(m_Text);
		m_nRadius = (int)(width/(Math.PI*2.0));

		if(m_Tp != null && use3D)
			g.setPaint(m_Tp);
		else
			g.setColor(m_Color);

		double dCurAngle = 0.0;

		for(int i = 0; i < m_Text.length(); i++)
		{
			// Rotate about the centre, draw the character straight above it at the radius, then
			// undo the same rotation so the transform is left unchanged for the next character and
			// for the caller.
			g.rotate(dCurAngle,clipArea.x+clipArea.width/2,clipArea.y+clipArea.height/2);
			g.drawString(""+m_Text.charAt(i), clipArea.x+clipArea.width/2, clipArea.y+clipArea.height/2-m_nRadius);
			g.rotate(-dCurAngle,clipArea.x+clipArea.width/2,clipArea.y+clipArea.height/2);

			// Advance by the character's share of a full turn: in a 200-pixel string, a 20-pixel
			// character moves the next one on by 2π*20/200, a tenth of the circle.
			dCurAngle += (2.0 * Math.PI * g.getFontMetrics().charWidth(m_Text.charAt(i)) / width);
		}

		m_X = clipArea.x+clipArea.width/2;
		m_Y = clipArea.y+clipArea.height/2;
	}

	void render(Graphics2D g2d,int _x,int _y)
	{
		String vr = System.getProperty("java.version");
		// The antialiasing and fractional-metrics hints are set only when the version does not
		// start with 1.3.0.
		if(!vr.startsWith("1.3.0"))
		{
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}	
		double dCurAngle = 0.0;
		for(int j=0;j<numShadows;j++)
		{
			// With 4 shadows a 20-point font gives passes at 12, 14, 16 and 18 points; the loop
			// stops as soon as a size would be zero or less.
			if(m_Font.getSize()-(2*(4-j)) <=0)
				break;
			g2d.setFont(new Font(m_Font.getName(),m_Font.getStyle(),m_Font.getSize()-(2*(4-j))));

			int width = g2d.getFontMetrics().stringWidth(m_Text);
			m_nRadius = (int)(width/(Math.PI*2.0));

			try
			{
				// Each pass darkens every channel by 30 more; if a channel would go below zero the
				// Color constructor throws, the exception is ignored, and the colour from the
				// previous pass stays set.
				g2d.setColor(new Color(m_ShadowColor.getRed()-30*j,m_ShadowColor.getGreen()-30*j,m_ShadowColor.getBlue()-30*j));
			}catch(Exception e){}
			for(int i = 0; i < m_Text.length(); i++)
			{
				g2d.rotate(dCurAngle,_x,_y);
				g2d.drawString(""+m_Text.charAt(i), _x, _y-m_nRadius);
				g2d.rotate(-dCurAngle,_x,_y);

				dCurAngle += (2.0 * Math.PI * g2d.getFontMetrics().charWidth(m_Text.charAt(i)) / width);
			}
		}
	}


	public Rectangle getBounds(Graphics g)
	{            
		m_nRadius = (int)(g.getFontMetrics(m_Font).stringWidth(m_Text)/(Math.PI*2.0));

		// The box is a square of side 2*(radius+ascent) around the stored centre; x and y are
		// clamped at zero without shrinking the width or height.
		int x = m_X-m_nRadius-g.getFontMetrics(m_Font).getAscent();
		if(x<0) x=0;
		int y = m_Y-m_nRadius-g.getFontMetrics(m_Font).getAscent();
		if(y<0) y=0;

		int width = 2*m_nRadius + 2*g.getFontMetrics(m_Font).getAscent();
		int height =2*m_nRadius + 2*g.getFontMetrics(m_Font).getAscent();
		return new Rectangle(x,y,width,height);
	}

	public String getName()
	{
		return "Circular Text";
	}
	static class CircularTextUIPanel extends JPanel
	{
		JLabel jLabel1 = new JLabel();
		JButton jButton1 = new JButton();
		JLabel jLabel2 = new JLabel();
		JTextField jTextField1 = new FormattedTextField(2);
		JCheckBox jCheckBox1 = new JCheckBox();
		final CircularText owner;
		public CircularTextUIPanel(CircularText _owner)
		{
			super();
			owner = _owner;
			try
			{
				jbInit();
				jTextField1.setText(""+_owner.numShadows);
				jLabel2.setOpaque(true);
				jLabel2.setBackground(_owner.m_ShadowColor);
				jCheckBox1.setSelected(_owner.showShadow);

			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		void jbInit() throws Exception
		{
			jLabel1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
			jLabel1.setText("Number of shadows:");
			jLabel1.setBounds(new Rectangle(9, 26, 106, 26));
			this.setLayout(null);
			jButton1.setBounds(new Rectangle(8, 54, 92, 24));
			jButton1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
			jButton1.setMargin(new Insets(2, 2, 2, 2));
			jButton1.setText("Shadow Color");
			jLabel2.setBounds(new Rectangle(111, 54, 38, 26));
			jTextField1.setBounds(new Rectangle(122, 25, 28, 26));
			jCheckBox1.setText("Shadows");
			jCheckBox1.setBounds(new Rectangle(7, 6, 79, 22));
			jTextField1.addFocusListener(new java.awt.event.FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					try {
						// The count is read only when the field loses focus.
						owner.numShadows = Integer.valueOf(jTextField1.getText()).intValue();
					} catch (NumberFormatException nfe) {
						// an empty or unreadable count keeps the last one
					}
				}
			});

			jButton1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae){setShadowColor();}
			});
			this.add(jLabel2, null);
			this.add(jButton1, null);
			this.add(jLabel1, null);
			this.add(jTextField1, null);
			this.add(jCheckBox1, null);
			jCheckBox1.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					owner.showShadow = jCheckBox1.isSelected();
				}
			});
		}
		final void setShadowColor()
		{
			Color newColor = JColorChooser.showDialog(this, "Shadow Color", jLabel2.getBackground());
			if (newColor != null)
			{
				owner.m_ShadowColor = newColor;
				// The old value is read from the label before the label is updated.
				firePropertyChange(AbstractText.TEXT_PROPERTIES_CHANGED, jLabel2.getBackground(),newColor);
				jLabel2.setBackground(newColor);
			}
		}
	}
}
