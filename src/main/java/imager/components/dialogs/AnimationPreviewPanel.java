package imager.components.dialogs;

import imager.HorizScrollingTextAnimation;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Plays a banner animation at its delay: each tick draws the next frame into a banner sized
 * image, which the panel shows at its top left corner.
 */
public class AnimationPreviewPanel extends JPanel {

    HorizScrollingTextAnimation m_Animation;
    Dimension m_BannerSize = new Dimension(200, 50);
    BufferedImage m_Frame;
    Timer m_Timer;

    public AnimationPreviewPanel() {
        setPreferredSize(m_BannerSize);
        m_Timer = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nextFrame();
            }
        });
    }

    public void setAnimation(HorizScrollingTextAnimation animation) {
        m_Animation = animation;
    }

    public Dimension getBannerSize() {
        return new Dimension(m_BannerSize);
    }

    /**
     * The animation starts again from its first frame in the new size.
     */
    public void setBannerSize(Dimension size) {
        m_BannerSize = new Dimension(size);
        setPreferredSize(m_BannerSize);
        m_Frame = null;
        if (m_Animation != null)
            m_Animation.reset();
        revalidate();
        repaint();
    }

    public void startAnimation() {
        m_Timer.setInitialDelay(0);
        m_Timer.setDelay(m_Animation.getDelay());
        m_Timer.restart();
    }

    public void stopAnimate() {
        m_Timer.stop();
    }

    void nextFrame() {
        m_Frame = new BufferedImage(m_BannerSize.width, m_BannerSize.height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = m_Frame.getGraphics();
        m_Animation.animate(g, new Rectangle(m_BannerSize));
        g.dispose();
        // The delay may have been changed in the animation's panel.
        m_Timer.setDelay(m_Animation.getDelay());
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (m_Frame != null)
            g.drawImage(m_Frame, 0, 0, this);
        g.setColor(getForeground());
        g.drawRect(0, 0, m_BannerSize.width, m_BannerSize.height);
    }
}
