package imager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A banner animation: the text enters at the right edge of the banner and moves to the left by
 * the scroll value on each frame until it has left the banner, then starts again.
 */
public class HorizScrollingTextAnimation {

    AbstractText m_Text;
    int m_nScrollValue = 10;
    int m_nDelay = 100;
    boolean m_bTransparent;
    /**
     * Index of the next frame animate draws.
     */
    int m_nFrame;
    JPanel m_UIPanel;
    JTextField m_ScrollTF = new FormattedTextField(2);
    JTextField m_DelayTF = new FormattedTextField(2);
    JCheckBox m_TransparentCB = new JCheckBox("Transparent background");

    public HorizScrollingTextAnimation() {
        m_UIPanel = new JPanel();
        jbInit();
    }

    void jbInit() {
        m_UIPanel.setLayout(null);
        m_UIPanel.setBorder(new TitledBorder("Scrolling"));
        JLabel label = new JLabel("Scroll value (pixels):");
        label.setFont(new Font("Dialog", Font.PLAIN, 12));
        label.setBounds(10, 18, 130, 22);
        m_UIPanel.add(label);
        m_ScrollTF.setBounds(145, 18, 50, 22);
        m_UIPanel.add(m_ScrollTF);
        label = new JLabel("Delay (ms):");
        label.setFont(new Font("Dialog", Font.PLAIN, 12));
        label.setBounds(10, 44, 130, 22);
        m_UIPanel.add(label);
        m_DelayTF.setBounds(145, 44, 50, 22);
        m_UIPanel.add(m_DelayTF);
        m_TransparentCB.setFont(new Font("Dialog", Font.PLAIN, 12));
        m_TransparentCB.setBounds(6, 70, 200, 22);
        m_UIPanel.add(m_TransparentCB);
        m_ScrollTF.setText("" + m_nScrollValue);
        m_DelayTF.setText("" + m_nDelay);
        // The values are taken when a field loses focus; a value that is not a positive number
        // puts the current one back.
        m_ScrollTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                setScrollValue(parse(m_ScrollTF, m_nScrollValue));
            }
        });
        m_DelayTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                setDelay(parse(m_DelayTF, m_nDelay));
            }
        });
        m_TransparentCB.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                m_bTransparent = m_TransparentCB.isSelected();
            }
        });
    }

    /**
     * The field's value, or old (put back in the field) when it is not a positive number.
     */
    public static int parse(JTextField field, int old) {
        try {
            int i = Integer.parseInt(field.getText().trim());
            if (i > 0)
                return i;
        } catch (NumberFormatException e) {
        }
        field.setText("" + old);
        return old;
    }

    public void setText(AbstractText text) {
        m_Text = text;
    }

    public AbstractText getText() {
        return m_Text;
    }

    public void setScrollValue(int scrollValue) {
        m_nScrollValue = scrollValue;
        m_ScrollTF.setText("" + scrollValue);
    }

    public void setDelay(int delay) {
        m_nDelay = delay;
        m_DelayTF.setText("" + delay);
    }

    public int getDelay() {
        return m_nDelay;
    }

    public void setTransparent(boolean transparent) {
        m_bTransparent = transparent;
        m_TransparentCB.setSelected(transparent);
    }

    public boolean isTransparent() {
        return m_bTransparent;
    }

    public void setUIPanelBounds(int x, int y, int width, int height) {
        m_UIPanel.setBounds(x, y, width, height);
    }

    public JPanel getUIPanel() {
        return m_UIPanel;
    }

    /**
     * The next frame drawn is the first one again.
     */
    public void reset() {
        m_nFrame = 0;
    }

    /**
     * Frame i draws the text's left edge at bannerWidth - i * scrollValue. Frame 0 has it at the
     * right edge (nothing shown yet), and the text has crossed the banner once its left edge is at
     * -textWidth or further left. So the frames needed are
     * ceil((bannerWidth + textWidth) / scrollValue); the frame after the last is frame 0 again.
     * For example a banner 100 wide, text 60 wide and scroll value 20 give 8 frames.
     */
    public int getNumFrames(Dimension bannerSize) {
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        int n = getNumFrames(bannerSize.width, m_Text.getBounds(g).width);
        g.dispose();
        return n;
    }

    int getNumFrames(int bannerWidth, int textWidth) {
        return (bannerWidth + textWidth + m_nScrollValue - 1) / m_nScrollValue;
    }

    /**
     * Draws the next frame into area: a white background unless transparent, then the text at
     * its place for this frame, centred vertically.
     */
    public void animate(Graphics g, Rectangle area) {
        if (!m_bTransparent) {
            g.setColor(Color.white);
            g.fillRect(area.x, area.y, area.width, area.height);
        }
        Rectangle bounds = m_Text.getBounds(g);
        if (m_nFrame >= getNumFrames(area.width, bounds.width))
            m_nFrame = 0;
        int x = area.x + area.width - m_nFrame * m_nScrollValue;
        int y = area.y + (area.height - bounds.height) / 2;
        Graphics2D g2 = (Graphics2D) g.create(area.x, area.y, area.width, area.height);
        g2.translate(-area.x, -area.y);
        m_Text.draw(g2, new Rectangle(x, y, bounds.width, bounds.height), true);
        g2.dispose();
        m_nFrame++;
    }
}
