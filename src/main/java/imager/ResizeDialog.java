/*
 * A modal dialog that lets the user choose a new size for the image portion selected in the parent
 * Imager, then replaces that portion with a scaled copy. The target size is held as float pixel
 * values beside an aspect ratio and a resolution in dots per inch. Every text field sends key
 * releases to one shared handler. That handler parses the edited field, recomputes the pixel
 * values and rewrites every other field from them. A key-typed filter limits the fields to digits
 * and editing keys, and Ok checks the percent fields, picks a scaling hint from the combo box and
 * hands the scaled image back to the parent.
 */
package imager;

import imager.components.dialogs.JPhotoDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Field layout: the Width panel holds fields 1 to 4 (pixels, percent, inches, cms), and the Height
 * panel holds 8, 7, 6 and 5 in that same order. Field 9 holds the aspect ratio and field 10 the
 * resolution.
 */
public class ResizeDialog extends JPhotoDialog {
    Imager m_Imager;                // Parent component (needed for location, actual image and for replacing actual image
    Image m_Image;                  // Existing actual image

    /**
     * This is the target width, not the source width. Percentages re-read the source size from
     * m_Image each time they are computed.
     */
    float m_Width;                      // Width in pixels of the image
    float m_Height;                     // Height in pixels of the image
    /**
     * In dots per inch: inch values are pixels divided by this, and centimetre values are those
     * inches times 2.54.
     */
    float m_Res;                        // The resolution that numbers are sampled at
    /**
     * Width divided by height, so a 900 x 600 source gives 1.5.
     */
    float m_AspectRatio;                // Aspect ratio of image

    JPanel panel1 = new JPanel();
    JPanel jPanel1 = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    Border border2;
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JTextField jTextField2 = new JTextField();
    JTextField jTextField3 = new JTextField();
    JTextField jTextField4 = new JTextField();
    /**
     * When selected, editing either dimension recomputes the other from m_AspectRatio.
     */
    JCheckBox jCheckBox1 = new JCheckBox();
    JTextField jTextField9 = new JTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JTextField jTextField10 = new JTextField();
    /**
     * When selected, the resolution field is read-only and holds the screen resolution.
     */
    JCheckBox jCheckBox2 = new JCheckBox();
    JLabel jLabel10 = new JLabel();
    JButton m_OkButton = new JButton();
    JButton jButton2 = new JButton();
    Border border3;
    JPanel jPanel2 = new JPanel();
    Border border4;
    TitledBorder titledBorder4;
    JTextField jTextField5 = new JTextField();
    JTextField jTextField6 = new JTextField();
    JTextField jTextField7 = new JTextField();
    JTextField jTextField8 = new JTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    /**
     * Item order must match the index switch in the Ok handler, which maps each index to an Image
     * scaling hint.
     */
    private JComboBox m_ResizeAlgoComboBox = new JComboBox();
    private JLabel jLabel12 = new JLabel();

    // =========================================================================
    //
    // Constructor
    //
    // =========================================================================

    public ResizeDialog(Imager parent) {
        // The true argument makes the dialog modal, so the parent waits until Ok or Cancel
        // disposes it.
        super(parent, "Image Resize Dialog", true);

        m_Imager = parent;
        // Fetched once; every percentage and the final scaling are relative to this portion.
        m_Image = m_Imager.getSelectedImagePortion();

        // If layout or reading the image throws, the stack trace is printed and construction goes
        // on to the fixed sizing below.
        try {
            jbInit();
            pack();

            m_Width = m_Image.getWidth(null);
            m_Height = m_Image.getHeight(null);
            // The ratio is taken from the source here; only the ratio field changes it, and every
            // locked recomputation uses it.
            m_AspectRatio = m_Width / m_Height;
            // Defaulting to the screen's dots per inch makes the inch and centimetre fields
            // describe the size as shown on this display.
            m_Res = Toolkit.getDefaultToolkit().getScreenResolution();

            // Aspect lock starts on, so the first edit keeps the source proportions.
            jCheckBox1.setSelected(true);
            // A fresh text field matches none of the dialog's fields, so updateFields fills all of
            // them. For an 800 x 600 source at 96 dpi it writes 800, 100, about 8.33 inches and
            // about 21.17 cm for width, and 1.3333334 as the ratio.
            updateFields(new JTextField());
            // With a default button, pressing Enter runs the Ok handler.
            getRootPane().setDefaultButton(m_OkButton);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This fixed size replaces the one pack chose and fits the absolute bounds set in jbInit,
        // whose widest and lowest components end near x 370 and y 318.
        setSize(380, 350);
        setLocationRelativeTo(m_Imager);
        setLocationRelativeTo(m_Imager);
        getRootPane().setDefaultButton(m_OkButton);
    }

    // =========================================================================
    //
    // Layout Components
    //
    // =========================================================================

    public ResizeDialog() {
        this(null);
    }

    /**
     * Builds a null-layout form with absolute bounds. Each field gets a typed listener for
     * filtering and a released listener for recomputing, both routed through per-field forwarders
     * to the shared handlers.
     */
    void jbInit() throws Exception {
        String resize[] = {
                "DEFAULT",
                "FAST",
                "SMOOTH",
                "REPLICATE",
                "AREA AVERAGE"
        };

        for (int i = 0; i < resize.length; i++) m_ResizeAlgoComboBox.addItem(resize[i]);
        border1 = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Width");
        border4 = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Height");

        // With null layouts nothing is sized automatically, so every component added later needs
        // its own setBounds to appear.
        panel1.setLayout(null);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setBounds(new Rectangle(10, 13, 168, 165));
        jPanel1.setLayout(null);

        jLabel1.setText("Pixels:");
        jLabel1.setBounds(new Rectangle(12, 26, 41, 17));
        jLabel2.setText("Percent:");
        jLabel2.setBounds(new Rectangle(12, 57, 51, 17));
        jLabel3.setText("Inches:");
        jLabel3.setBounds(new Rectangle(12, 94, 45, 17));
        jLabel4.setText("Cms:");
        jLabel4.setBounds(new Rectangle(12, 132, 38, 17));

        jTextField1.setBounds(new Rectangle(63, 24, 64, 20));
        // Key released fires after the typed character is inserted, so the recompute step reads
        // the new text; keyTyped runs first and can consume the character.
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField1_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField1_keyReleased(e);
            }
        });

        jTextField2.setBounds(new Rectangle(63, 55, 64, 20));
        jTextField2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField2_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField2_keyReleased(e);
            }
        });

        jTextField3.setBounds(new Rectangle(63, 92, 64, 20));
        jTextField3.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField3_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField3_keyReleased(e);
            }
        });

        jTextField4.setBounds(new Rectangle(63, 130, 64, 20));
        jTextField4.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField4_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField4_keyReleased(e);
            }
        });
        setResizable(false);
        setTitle("Image Resize Dialog");
        jCheckBox1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jCheckBox1.setText("Maintain Aspect Ratio");
        jCheckBox1.setBounds(new Rectangle(14, 215, 143, 28));
        jTextField9.setBounds(new Rectangle(242, 218, 46, 22));
        jTextField9.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField9_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField9_keyReleased(e);
            }
        });

        jLabel9.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jLabel9.setText("Aspect Ratio:");
        jLabel9.setBounds(new Rectangle(166, 218, 80, 22));
        jLabel11.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jLabel11.setText("Resolution");
        jLabel11.setBounds(new Rectangle(18, 250, 69, 24));

        jTextField10.setBounds(new Rectangle(87, 250, 68, 24));
        jTextField10.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField10_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField10_keyReleased(e);
            }
        });

        jCheckBox2.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jCheckBox2.setText("Lock to screen resolution ");
        jCheckBox2.setBounds(new Rectangle(188, 250, 178, 27));
        // Toggling the lock changes the resolution field's editability; see
        // jCheckBox2_actionPerformed.
        jCheckBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jCheckBox2_actionPerformed(e);
            }
        });

        jLabel10.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jLabel10.setText("width:height");
        jLabel10.setBounds(new Rectangle(295, 217, 75, 24));

        m_OkButton.setText("Ok");
        m_OkButton.setBounds(new Rectangle(81, 290, 86, 28));
        m_OkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_OkButton_actionPerformed(e);
            }
        });

        jButton2.setText("Cancel");
        jButton2.setBounds(new Rectangle(190, 290, 86, 28));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });

        // Bounds put field 8 at the top (pixels), then 7 (percent), 6 (inches) and 5 (cms),
        // matching the Width panel's order.
        jPanel2.setBorder(titledBorder4);
        jPanel2.setBounds(new Rectangle(194, 13, 168, 165));
        jPanel2.setLayout(null);

        jTextField5.setBounds(new Rectangle(77, 130, 74, 21));
        jTextField5.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField5_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField5_keyReleased(e);
            }
        });

        jTextField6.setBounds(new Rectangle(77, 92, 74, 21));
        jTextField6.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField6_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField6_keyReleased(e);
            }
        });

        jTextField7.setBounds(new Rectangle(77, 57, 74, 21));
        jTextField7.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField7_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField7_keyReleased(e);
            }
        });

        jTextField8.setBounds(new Rectangle(77, 22, 74, 21));
        jTextField8.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jTextField8_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                jTextField8_keyReleased(e);
            }
        });

        jLabel5.setText("Pixels:");
        jLabel5.setBounds(new Rectangle(13, 22, 49, 21));
        jLabel6.setText("Percent:");
        jLabel6.setBounds(new Rectangle(13, 59, 51, 17));
        jLabel7.setText("Inches:");
        jLabel7.setBounds(new Rectangle(13, 93, 48, 18));
        jLabel8.setText("Cms:");
        jLabel8.setBounds(new Rectangle(13, 132, 45, 16));
        m_ResizeAlgoComboBox.setBounds(new Rectangle(174, 189, 125, 21));
        jLabel12.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jLabel12.setText("Resize Algorithm:");
        jLabel12.setBounds(new Rectangle(61, 188, 109, 22));
        // Children are added with null constraints because panel1 and both titled panels use
        // absolute positioning.
        getContentPane().add(panel1);
        panel1.add(jPanel1, null);
        jPanel1.add(jLabel1, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jTextField1, null);
        jPanel1.add(jTextField2, null);
        jPanel1.add(jTextField3, null);
        jPanel1.add(jTextField4, null);
        panel1.add(jPanel2, null);
        jPanel2.add(jLabel5, null);
        jPanel2.add(jLabel8, null);
        jPanel2.add(jLabel6, null);
        jPanel2.add(jLabel7, null);
        jPanel2.add(jTextField6, null);
        jPanel2.add(jTextField8, null);
        jPanel2.add(jTextField7, null);
        jPanel2.add(jTextField5, null);
        panel1.add(jLabel11, null);
        panel1.add(jCheckBox1, null);
        panel1.add(jLabel9, null);
        panel1.add(jTextField9, null);
        panel1.add(jLabel10, null);
        panel1.add(jTextField10, null);
        panel1.add(m_OkButton, null);
        panel1.add(jButton2, null);
        panel1.add(jLabel12, null);
        panel1.add(m_ResizeAlgoComboBox, null);
        panel1.add(jCheckBox2, null);

    }

    // =========================================================================
    //
    // Listeners
    //
    // =========================================================================

    protected void keyReleased(KeyEvent e) {
        // The handler is only registered on text fields, so the cast holds. Fields are told apart
        // by identity, not by name.
        JTextField tf = (JTextField) e.getSource();
        // A field being cleared is left alone; nothing is recomputed until it holds text again.
        if (tf.getText().trim().length() == 0) return;
        // Each parse runs before its assignment. A parse failure therefore jumps to the empty
        // catch with the earlier values intact and no field rewritten.
        try {
            if (tf == jTextField1) {
                // With the lock on and ratio 1.5, typing 450 sets the height to 450 / 1.5 = 300,
                // truncated to a whole pixel.
                m_Width = Integer.parseInt(tf.getText());
                if (jCheckBox1.isSelected())
                    m_Height = (int) (m_Width / m_AspectRatio);
            }
            if (tf == jTextField2) {
                // The percentage and source width are multiplied and divided as ints before
                // widening, so 50 percent of 801 gives 40050 / 100 = 400.
                m_Width = Integer.parseInt(tf.getText()) * m_Image.getWidth(null) / 100;
                if (jCheckBox1.isSelected())
                    m_Height = (int) (m_Width / m_AspectRatio);
            }
            if (tf == jTextField3) {
                // Inches times dots per inch: 2 inches at 96 dpi gives 192 pixels, left unrounded.
                m_Width = Float.parseFloat(tf.getText()) * m_Res;
                if (jCheckBox1.isSelected())
                    m_Height = (int) (m_Width / m_AspectRatio);
            }
            if (tf == jTextField4) {
                // Centimetres go to inches, then to pixels and are truncated: 10 cm at 96 dpi is
                // 960 / 2.54 = 377.95, stored as 377.
                m_Width = (int) (Float.parseFloat(tf.getText()) * m_Res / 2.54);
                if (jCheckBox1.isSelected())
                    m_Height = (int) (m_Width / m_AspectRatio);
            }
            // The height branches mirror the width ones, but the locked width comes from ratio
            // times height.
            if (tf == jTextField8) {
                m_Height = Integer.parseInt(tf.getText());
                if (jCheckBox1.isSelected())
                    m_Width = (int) (m_AspectRatio * m_Height);
            }
            if (tf == jTextField7) {
                m_Height = Integer.parseInt(tf.getText()) * m_Image.getHeight(null) / 100;
                if (jCheckBox1.isSelected())
                    m_Width = (int) (m_AspectRatio * m_Height);
            }
            if (tf == jTextField6) {
                m_Height = Float.parseFloat(tf.getText()) * m_Res;
                if (jCheckBox1.isSelected())
                    m_Width = (int) (m_AspectRatio * Float.parseFloat(tf.getText()) * m_Res);
            }
            if (tf == jTextField5) {
                m_Height = (int) (Float.parseFloat(tf.getText()) * m_Res / 2.54);
                if (jCheckBox1.isSelected())
                    m_Width = (int) (m_AspectRatio * Float.parseFloat(tf.getText()) * m_Res / 2.54);
            }
            // A new ratio keeps the width and always recomputes the height, whether or not the
            // lock is on. Width 900 with ratio 3 gives height 300.
            if (tf == jTextField9) {
                m_AspectRatio = Float.parseFloat(tf.getText());
                m_Height = (int) (m_Width / m_AspectRatio);
            }
            // Only the resolution changes; the pixel sizes stay, so updateFields rewrites the inch
            // and centimetre fields.
            if (tf == jTextField10)
                m_Res = Integer.parseInt(tf.getText());

            // The edited field is skipped so the text being typed is not overwritten.
            updateFields(tf);

        } catch (Exception ex) {
        }
    }

    /**
     * Consuming the event stops the character from being inserted, so only digits, backspace and
     * delete reach the field. A typed point or minus sign never appears.
     */
    protected void keyTyped(KeyEvent e) {
        if ((e.getKeyChar() >= '0' && e.getKeyChar() <= '9') || e.getKeyChar() == KeyEvent.VK_BACK_SPACE || e.getKeyChar() == KeyEvent.VK_DELETE)
            return;
        else
            e.consume();
    }

    /**
     * Writes each field except mytf from the four shared values. Pixel and percent fields are
     * truncated to ints, and inch and centimetre fields show the unrounded quotient.
     */
    protected void updateFields(JTextField mytf) {
        if (mytf != jTextField1)
            jTextField1.setText("" + (int) m_Width);
        if (mytf != jTextField2)
            jTextField2.setText("" + (int) ((m_Width / m_Image.getWidth(null)) * 100));
        if (mytf != jTextField3)
            jTextField3.setText("" + (m_Width / m_Res));
        if (mytf != jTextField4)
            jTextField4.setText("" + (m_Width / m_Res) * 2.54);
        if (mytf != jTextField8)
            jTextField8.setText("" + (int) m_Height);
        if (mytf != jTextField7)
            jTextField7.setText("" + (int) ((m_Height / m_Image.getHeight(null) * 100)));
        if (mytf != jTextField6)
            jTextField6.setText("" + (m_Height / m_Res));
        if (mytf != jTextField5)
            jTextField5.setText("" + (m_Height / m_Res) * 2.54);
        if (mytf != jTextField9)
            jTextField9.setText("" + m_AspectRatio);
        if (mytf != jTextField10)
            jTextField10.setText("" + (int) m_Res);

        repaint();
    }

    /**
     * Locking resets the resolution to the screen value and shows it, but other fields are not
     * recomputed. Inch and centimetre values keep their text until the next edit.
     */
    void jCheckBox2_actionPerformed(ActionEvent e) {
        if (jCheckBox2.isSelected()) {
            m_Res = Toolkit.getDefaultToolkit().getScreenResolution();
            jTextField10.setText("" + (int) m_Res);
            jTextField10.setEditable(false);
        } else
            jTextField10.setEditable(true);

        jTextField10.repaint();
    }

    void m_OkButton_actionPerformed(ActionEvent e) {
        try {
            // The checks read the percent fields' text, not m_Width and m_Height. Any percentage
            // above 1000 asks for confirmation, and cancelling keeps the dialog open.
            if (Integer.parseInt(jTextField2.getText()) > 1000 || Integer.parseInt(jTextField7.getText()) > 1000) {
                if (JOptionPane.showConfirmDialog(this, "You are trying to resize the image by a very large amount which may take a hell of a time. Want to Continue?", "JPhotoBrush Pro Dialog", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION)
                    return;
            }
            // Under 1 percent on either axis is refused outright, and the dialog stays open for
            // correction.
            if (Integer.parseInt(jTextField2.getText()) < 1 || Integer.parseInt(jTextField7.getText()) < 1) {
                JOptionPane.showMessageDialog(this, "You are trying to resize the image by less than 1 percent which is not allowed", "JPhotoBrush Pro Dialog", JOptionPane.WARNING_MESSAGE);
                return;
            }

        } catch (Exception ex) {
            // Reached when a percent field is empty or not a whole number, since parseInt throws
            // on both.
            JOptionPane.showMessageDialog(this, "One or more entry is empty. Cannot continue.", "JPhotoBrush Pro Dialog", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The dialog closes before scaling, so the scaled image is built and handed over after it
        // is gone.
        dispose();

        // This default also covers an index outside the five listed items.
        int algo = Image.SCALE_DEFAULT;
        switch (m_ResizeAlgoComboBox.getSelectedIndex()) {
            case 0:
                algo = Image.SCALE_DEFAULT;
                break;
            case 1:
                algo = Image.SCALE_FAST;
                break;
            case 2:
                algo = Image.SCALE_SMOOTH;
                break;
            case 3:
                algo = Image.SCALE_REPLICATE;
                break;
            case 4:
                algo = Image.SCALE_AREA_AVERAGING;
                break;
        }


        // Target sizes are truncated to whole pixels. The scaled copy replaces the selected
        // portion in the parent.
        m_Imager.setSelectedImagePortion(m_Image.getScaledInstance((int) m_Width, (int) m_Height, algo), true);
    }

    /**
     * Closes without touching the parent's image; the edited values are discarded.
     */
    void jButton2_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Each forwarder passes its event to the shared handler, which works out the field from the
     * event source.
     */
    void jTextField1_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField2_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField3_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField4_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField8_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField7_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField6_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField5_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField9_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    void jTextField10_keyTyped(KeyEvent e) {
        keyTyped(e);
    }

    /**
     * Release forwarders feed the shared recompute; routing a new field here also requires adding
     * a branch for it in keyReleased and updateFields.
     */
    void jTextField1_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField2_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField3_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField4_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField8_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField7_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField6_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField5_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField9_keyReleased(KeyEvent e) {
        keyReleased(e);
    }

    void jTextField10_keyReleased(KeyEvent e) {
        keyReleased(e);
    }
}
