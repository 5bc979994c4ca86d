/*
 * Dialog that reuses TextDialog's font, colour and texture controls to set up a horizontally
 * scrolling text banner and turn it into animated GIF frames. The constructor swaps the text area
 * for an AnimationPreviewPanel playing a HorizScrollingTextAnimation. It adds fields for banner
 * width, height and text, each of which updates the animation when it loses focus. propertyChange
 * keeps the animation's text in step with the inherited controls. The OK action renders one
 * BufferedImage per frame into GIFFrame objects and hands them to the GIFAnimatorFrame, and
 * setVisible starts or stops the preview along with the dialog.
 */
package imager.components.dialogs;

import imager.AbstractText;
import imager.AlphaFilter;
import imager.FormattedTextField;
import imager.HelpBrowser;
import imager.HorizScrollingTextAnimation;
import imager.ImagerGlobal;
import imager.TextDialog;
import imager.imagefileio.GIF.GIFFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * This class provides the user 
 * interface to take user options for scrolling
 * text animation banners.
 *
 */
public class BannerDialog
        extends TextDialog {

    JTextField textfield;
    GIFAnimatorFrame gifAnimatorFrame;
    /**
     * Static, so frame names keep counting up across every banner made while the program runs.
     */
    private static int counter = 0;
    JTextField widthTF;
    JTextField heightTF;
    HorizScrollingTextAnimation animation;
    AnimationPreviewPanel animPanel;

    /**
     * BannerDialog Constructor
     */
    public BannerDialog(GIFAnimatorFrame gifanimatorframe,
            Vector moreTextKinds,
            Font font,
            Color color) {

        super(gifanimatorframe, moreTextKinds, font, color);
	this.gifAnimatorFrame = gifanimatorframe;
	this.setTitle("Horizontal Scrolling Text Banner Options");
	fontPanel1.setBounds(5, 5, 280, 170);
	animPanel = new AnimationPreviewPanel();
	animation = new HorizScrollingTextAnimation();
	AbstractText abstracttext = ImagerGlobal.getClone(tsp.getSelectedText());
	abstracttext.setText("Scrolling Banner");
	animation.setText(abstracttext);
	animation.setScrollValue(20);
	animation.setDelay(500);
	animation.setTransparent(false);
	animPanel.setAnimation(animation);
	// The preview panel takes the text area's place in the inherited scroll pane.
	jScrollPane1.remove(jTextArea1);
	jScrollPane1.setViewportView(animPanel);
	animation.setUIPanelBounds(10, 180, 250, 100);
	panel1.add(animation.getUIPanel());
	widthTF = new FormattedTextField(2);
	heightTF = new FormattedTextField(2);
	javax.swing.JLabel label = new JLabel("Banner  Width:");
	label.setBounds(10, 290, 80, 25);
	label.setFont(new Font("Dialog", Font.PLAIN, 12));
	panel1.add(label);
	panel1.add(widthTF);
	widthTF.setBounds(95, 290, 40, 25);
	label = new JLabel("height:");
	label.setBounds(155, 290, 45, 25);
	label.setFont(new Font("Dialog", Font.PLAIN, 12));
	label.setOpaque(true);
	panel1.add(label);
	panel1.add(heightTF);
	heightTF.setBounds(200, 290, 40, 25);
	// Both fields start from the preview's banner size.
	widthTF.setText(new StringBuffer("").append(animPanel.getBannerSize().width).toString());
	heightTF.setText(new StringBuffer("").append(animPanel.getBannerSize().height).toString());
	// Applies the banner height typed in heightTF to the preview when the field loses focus.
	heightTF.addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
		Dimension size = animPanel.getBannerSize();
		// Passes the current height as the second argument to parse, then writes the result back
		// through setBannerSize.
		size.height = HorizScrollingTextAnimation.parse(heightTF, size.height);
		animPanel.setBannerSize(size);
	    }
	});
	// Applies the banner width typed in widthTF to the preview when the field loses focus.
	widthTF.addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
		Dimension size = animPanel.getBannerSize();
		size.width = HorizScrollingTextAnimation.parse(widthTF, size.width);
		animPanel.setBannerSize(size);
	    }
	});
	label = new JLabel("Text:");
	label.setBounds(10, 320, 30, 30);
	panel1.add(label);
	textfield = new JTextField("Scrolling Banner");
	textfield.setBounds(40, 320, 255, 30);
	// Puts the text typed in textfield on the banner when the field loses focus; blank text keeps
	// the banner's text, as in propertyChange.
	textfield.addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
		if (textfield.getText().trim().length() > 0)
		    animation.getText().setText(textfield.getText());
	    }
	});
	panel1.add(textfield);
        // Shows the dialog at the end of construction, which also starts the preview through the
        // setVisible override.
        this.setVisible(true);

    }

    /**
     * Used to handle events fired by AbstractUI panel class.
     */
    public void propertyChange( PropertyChangeEvent propertychangeevent){

        super.propertyChange( propertychangeevent );

	// A new selection or changed text properties rebuild the banner text from the event's text.
	// The dialog's current colour, texture and font are then reapplied, along with the typed text
	// unless it is blank, so they override the event's own values for those properties.
	if(propertychangeevent.getPropertyName().equals("Selected Text Changed") ||
	   propertychangeevent.getPropertyName().equals(AbstractText.TEXT_PROPERTIES_CHANGED)){

	    AbstractText abstracttext =
                                        ImagerGlobal.getClone((AbstractText)propertychangeevent.getNewValue());
	    abstracttext.setColor(m_ColorPanel.getBackground());
	    // jRadioButton1 selects plain colour, so the texture is cleared; otherwise the texture
	    // panel's texture is used.
	    abstracttext.setTexture(jRadioButton1.isSelected() ? null : m_TexturePanel.getTexture());
            abstracttext.setFont(fontPanel1.getSelectedFont());
	    if(textfield.getText().trim().length() > 0)
		abstracttext.setText(textfield.getText());
	    animation.setText(abstracttext);
	} else
            if(propertychangeevent.getPropertyName().equals("Texture Changed")){
		// The remaining events each change one property of the animation's existing text in place.
		animation.getText().setTexture((TexturePaint)propertychangeevent.getNewValue());
            } else if(propertychangeevent.getPropertyName().equals("Font Changed")){

                // A null font is ignored.
                if(propertychangeevent.getNewValue() != null)
                    animation.getText().setFont((Font)propertychangeevent.getNewValue());

	    } else if(propertychangeevent.getPropertyName().equals("Text Color Changed")){
		animation.getText().setColor((Color)propertychangeevent.getNewValue());
		// Choosing a colour drops any texture.
		animation.getText().setTexture(null);
	    }

    }

    /**
     * A missing texture in texture mode, or declining the large-frame warning, returns with the
     * dialog still open and no frames made.
     */
    protected void m_OkButton_actionPerformed(ActionEvent actionevent) {
	// Texture mode needs a chosen texture.
	if(jRadioButton2.isSelected() && m_TexturePanel.getTexture() == null) {
	    JOptionPane.showConfirmDialog(this, "You must select a texture file or enable text color!", "Text Option Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	    return;
        }
	// The count depends on the banner size. At 20 frames the warning below appears, while 15 or
	// fewer frames skip it.
	int numFrames = animation.getNumFrames(animPanel.getBannerSize());
	// Above 15 frames the user must confirm; any answer other than Yes cancels.
	if(numFrames > 15 && JOptionPane.showConfirmDialog(this, new StringBuffer("The number of frames to be generated is ").append(numFrames).append("\n").
                                                         append(" which is a high number. The resulting animated GIF ").append("\n").
						         append("banner may be of a large size and the generation will ").append("\n").
						         append("take some time. If you want to reduce the number of frames, ").append("\n").
						         append(" increase the scroll value or decrease the banner width.").append("\n").
						         append(" Do you want to continue the operation? press 'Yes' if you do want to.").append("\n").
						         append(" Or if you want to modify the configurations press 'No'. ").toString(), "Frame Generation Warning", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	    return;
	// The preview is stopped and the animation reset before the loop. The loop then calls animate
	// once per frame, each time on a fresh image of the banner size.
	animPanel.stopAnimate();
	BufferedImage bufferedimage = null;
	GIFFrame frames[] = new GIFFrame[numFrames];
	animation.reset();
	for(int j = 0; j < numFrames; j++) {
	    bufferedimage = ImagerGlobal.getBufferedImage(animPanel.getBannerSize().width, animPanel.getBannerSize().height);
	    Graphics g = bufferedimage.getGraphics();
	    frames[j] = new GIFFrame();
	    frames[j].setDelay(animation.getDelay());
	    // For a transparent banner, the image is filled with AlphaFilter.TRANSPARENTCOLOR and the
	    // frame marks that colour transparent, so any background the text does not cover becomes
	    // see-through.
	    if(animation.isTransparent()) {
		frames[j].setTransparentColor(AlphaFilter.TRANSPARENTCOLOR);
		g.setColor(AlphaFilter.TRANSPARENTCOLOR);
		g.fillRect(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight());
	    }
	    animation.animate(g, new Rectangle(bufferedimage.getWidth(), bufferedimage.getHeight()));
	    g.dispose();
	    frames[j].setImage(bufferedimage);
	    frames[j].setFrameName(new StringBuffer("Scrolling Text ").append(counter).toString());
	    counter++;
	}
	// Hands the frames to the animator frame, then hides the dialog, which also stops the preview.
	gifAnimatorFrame.setGIFFrames(frames);
	setVisible(false);
    }
    
    /**
     * Keeps the preview animation running only while the dialog is shown.
     */
    public void setVisible(boolean b) {
        if(b)
            animPanel.startAnimation();
        else
            animPanel.stopAnimate();
        super.setVisible(b);
    }
    
    /**
     * Handles user requests for help
     */
    protected void helpButton_actionPerformed(ActionEvent e){
  
        try {
            
            // The help browser is created on the first request and reused after that; any failure
            // is printed and the dialog stays open.
            if( m_Help == null )
                m_Help = new HelpBrowser( this,
                "Banner Wizard Dialog", null, "BannerWizard.htm" );
            
            m_Help.setVisible( true );
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
}
