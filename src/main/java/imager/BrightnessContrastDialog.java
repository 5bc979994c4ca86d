/*
 * Modal dialog that lets the user pick a brightness offset and a contrast percentage and preview
 * their effect on an image. Each slider change updates its numeric label, and once the drag ends
 * it pushes both slider values into one shared BrightnessContrastFilter. The filtered image from
 * the ImageHandler is shown only while Preview is ticked; otherwise the original image is shown.
 * OK passes that same filter, in whatever state the last processImage call left it, to the owning
 * frame when it is an Imager and then closes the dialog. Cancel only closes it.
 */
package imager;

import imager.components.dialogs.JPhotoDialog;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BrightnessContrastDialog extends JPhotoDialog {

    Frame m_Frame;
    BrightnessContrastFilter m_BCFilter;
    Image m_Image;
    ImageHandler m_ImageHandler;

    JPanel m_BrightnessPanel = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    JPanel m_ContrastPanel = new JPanel();
    Border border2;
    TitledBorder titledBorder2;
    JLabel m_BrightnessLabel = new JLabel();
    JLabel m_ContrastLabel = new JLabel();
    JSlider m_BrightnessSlider = new JSlider();
    JSlider m_ContrastSlider = new JSlider();
    JButton m_OkButton = new JButton();
    JButton m_CanceljButton = new JButton();
    ImageScrollPane m_PreviewScrollPane;
    JCheckBox m_PreviewCheckBox = new JCheckBox();

    /**
     * The scroll pane must be built before jbInit, because jbInit configures it and adds it to the
     * content pane. If anything throws, the exception is printed and the constructor returns with
     * the dialog only partly set up.
     */
    public BrightnessContrastDialog(Frame pFrame, Image pImage) {
        super(pFrame, "Brightness/Contrast", true);
        m_Frame = pFrame;
        try {
            m_Image = pImage;
            m_PreviewScrollPane = new ImageScrollPane(new ImagePanel(m_Image));
            m_ImageHandler = new ImageHandler(this, m_Image);
            m_BCFilter = new BrightnessContrastFilter();
            jbInit();
            setSize(370, 300);
            setLocationRelativeTo(pFrame);
            setImage(m_Image);
            getRootPane().setDefaultButton(m_OkButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder();
        titledBorder1 = new TitledBorder(BorderFactory.createEmptyBorder(),
                "Brightness:");
        border2 = BorderFactory.createEmptyBorder();
        titledBorder2 = new TitledBorder(border2, "% Contrast:");
        // A null layout means every component is placed by the absolute bounds below, and the
        // fixed 370x300 size set in the constructor is chosen to hold them.
        getContentPane().setLayout(null);
        m_BrightnessPanel.setBorder(titledBorder1);
        m_BrightnessPanel.setBounds(new Rectangle(14, 149, 175, 63));
        m_BrightnessPanel.setLayout(null);
        m_ContrastPanel.setBorder(titledBorder2);
        m_ContrastPanel.setBounds(new Rectangle(182, 148, 175, 63));
        m_ContrastPanel.setLayout(null);
        m_BrightnessLabel.setText("0");
        m_BrightnessLabel.setBounds(new Rectangle(73, 0, 74, 19));
        m_ContrastLabel.setText("0");
        m_ContrastLabel.setBounds(new Rectangle(77, 0, 41, 17));
        m_BrightnessSlider.setMajorTickSpacing(50);
        m_BrightnessSlider.setMaximum(255);
        // Brightness spans -255 to 255 with 0 in the middle, which gives 511 positions, and it
        // starts at 0 to match the "0" label.
        m_BrightnessSlider.setMinimum( - 255);
        m_BrightnessSlider.setMinorTickSpacing(50);
        m_BrightnessSlider.setPaintTicks(true);
        m_BrightnessSlider.setValue(0);
        m_BrightnessSlider.setBounds(new Rectangle(3, 21, 166, 41));
        m_BrightnessSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                m_BrightnessSlider_stateChanged(e);
            }
        });
        m_ContrastSlider.setMajorTickSpacing(10);
        // Only the minimum is changed, so the maximum stays at the JSlider default of 100. Setting
        // the value to 0 afterwards matters because a default JSlider starts at 50, which would
        // not match the "0" label.
        m_ContrastSlider.setMinimum( - 100);
        m_ContrastSlider.setMinorTickSpacing(10);
        m_ContrastSlider.setPaintTicks(true);
        m_ContrastSlider.setBounds(new Rectangle(2, 22, 172, 40));
        m_ContrastSlider.setValue(0);
        m_ContrastSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                m_ContrastSlider_stateChanged(e);
            }
        });
        m_OkButton.setSelected(true);
        m_OkButton.setText("OK");
        m_OkButton.setBounds(new Rectangle(37, 214, 83, 26));
        m_OkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_OkButton_actionPerformed(e);
            }
        });
        m_CanceljButton.setText("Cancel");
        m_CanceljButton.setBounds(new Rectangle(142, 214, 83, 26));
        m_CanceljButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_CanceljButton_actionPerformed(e);
            }
        });
        m_PreviewScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                HORIZONTAL_SCROLLBAR_NEVER);
        m_PreviewScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.
                VERTICAL_SCROLLBAR_NEVER);
        m_PreviewScrollPane.setBounds(new Rectangle(15, 9, 342, 122));
        m_PreviewCheckBox.setText("Preview");
        m_PreviewCheckBox.setBounds(new Rectangle(255, 213, 84, 28));
        m_PreviewCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_PreviewCheckBox_actionPerformed(e);
            }
        });
        this.setModal(true);
        this.setResizable(false);
        m_BrightnessPanel.add(m_BrightnessLabel, null);
        m_BrightnessPanel.add(m_BrightnessSlider, null);
        getContentPane().add(m_ContrastPanel, null);
        m_ContrastPanel.add(m_ContrastLabel, null);
        m_ContrastPanel.add(m_ContrastSlider, null);
        getContentPane().add(m_BrightnessPanel, null);
        getContentPane().add(m_PreviewScrollPane, null);
        getContentPane().add(m_OkButton, null);
        getContentPane().add(m_PreviewCheckBox, null);
        getContentPane().add(m_CanceljButton, null);
    }

    /**
     * The label follows every intermediate value while dragging, but the image is filtered only
     * when getValueIsAdjusting is false. That happens on release or on a keyboard step, so a drag
     * from 0 to 200 triggers one filter pass instead of hundreds.
     */
    void m_BrightnessSlider_stateChanged(ChangeEvent e) {
        m_BrightnessLabel.setText(
                new StringBuffer("").append( ( (JSlider) e.getSource()).
                                                        getValue()).toString());
        if (!m_BrightnessSlider.getValueIsAdjusting()) {
            processImage();
        }
    }

    void m_ContrastSlider_stateChanged(ChangeEvent e) {
        m_ContrastLabel.setText(
                new StringBuffer("").append( ( (JSlider) e.getSource()).
                                                        getValue()).toString());
        if (!m_ContrastSlider.getValueIsAdjusting()) {
            processImage();
        }
    }

    /**
     * Ticking Preview filters with the current slider values. Unticking shows the unfiltered
     * original again without changing the filter's settings.
     */
    void m_PreviewCheckBox_actionPerformed(ActionEvent e) {
        if (m_PreviewCheckBox.isSelected()) {
            processImage();
        } else {
            setImage(m_Image);
        }
    }

    /**
     * The filter's parameters are updated even when Preview is off. This lets OK apply the latest
     * slider values whether or not a preview was ever shown.
     */
    protected void processImage() {
        m_BCFilter.setBrightnessContrast(m_BrightnessSlider.getValue(),
                                         m_ContrastSlider.getValue());

        if (m_PreviewCheckBox.isSelected()) {
            setImage(m_ImageHandler.processImage(m_BCFilter));
        }
    }

    /**
     * Every image swap in the preview area goes through this method, whether it shows the original
     * image or a filtered result.
     */
    protected void setImage(Image pImage) {
        m_PreviewScrollPane.setImage(pImage);
    }

    /**
     * Closes without handing the filter to the frame, so the slider settings are dropped.
     */
    void m_CanceljButton_actionPerformed(ActionEvent e) {
        dispose();
        System.gc();
    }

    /**
     * If the owner is not an Imager, OK simply closes the dialog and the filter is never applied.
     */
    void m_OkButton_actionPerformed(ActionEvent e) {
        if (m_Frame instanceof Imager)
            ( (Imager) m_Frame).executeProcessImageThread(m_BCFilter);
        dispose();
        System.gc();
    }

    /**
     * Reports the version given by ColorStatusPanel instead of keeping a separate value.
     */
    public static int getVersion() {
        return ColorStatusPanel.getVersion();
    }
}
