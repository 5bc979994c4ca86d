package imager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

public class JPhotoAnimSplashScreen extends SplashScreen{

    public static String logoImagePath  = "resources/help/gear_box.gif";
    /**
     * the logo image to be drawn
     */
    Image logoImage;

    /**
     * constructor that takes the parent frame, the resource image name and
     * the duration for which this splashscreen is to be displayed
     */
    public JPhotoAnimSplashScreen(Frame frame, String  name, int duration){
        super(frame, name, duration);
        // App type 0 adds a "Trial Version" caption placed 90 pixels left of the horizontal
        // centre.
        if (Imager.getAppType()==0){
            m_Text = new Text("Trial Version", this.getSize().width/2 -90, 135, new Font("Default", Font.BOLD, 18), Color.blue, null);
            m_bShowText= true;
        }
        logoImage = ImagerGlobal.loadImage(logoImagePath, this);
    }

    /**
     * overrides SplashScreen's paint method. Renders the version, the logo
     * image and the text as the case maybe
     */
    public void paint(Graphics g){
        super.paint(g);
        g.setColor(Color.black);
        g.setFont(new Font("Default", Font.BOLD, 10));
        g.drawString("Ver 1.3", 160, 65);
        if (logoImage != null){
            g.drawImage(logoImage,  20, 100 , this);
        }
        // The caption is drawn at a fixed position (15, 70) in its own font and colour.
        if(m_Text != null){
            g.setFont(m_Text.m_Font);
            g.setColor(m_Text.m_Color);
            g.drawString(m_Text.m_Text, 15, 70);
        }
    }
}
