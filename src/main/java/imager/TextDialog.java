/*
 * Gathers a text and its look in a non-modal dialog and, on OK, hands a configured copy to the
 * active image's panel. The constructor builds the kind list with Text and CircularText first, and
 * registers the dialog with every kind and sub-panel. The sub-panels report changes by property
 * name to propertyChange, which keeps the text area's font and colour and the Fill radio buttons
 * in step. OK reads the panels' current values directly rather than relying on those events.
 */
package imager;

import imager.components.dialogs.JPhotoDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Takes a text and how it looks: its kind (Text, Circular Text, then the kinds handed in), font,
 * and a colour or a texture image. Changes reach propertyChange as "Font Changed", "Selected Text
 * Changed", "Text Color Changed", "Texture Changed" and AbstractText.TEXT_PROPERTIES_CHANGED. In
 * the Imager, OK floats the text over the active image.
 */
public class TextDialog extends JPhotoDialog implements PropertyChangeListener {

  /**
   * Checked on OK; only an Imager owner receives the text, and any other owner just sees the
   * dialog close.
   */
  Frame                  m_Owner;
  protected JPanel       panel1           = new JPanel();
  protected FontPanel    fontPanel1;
  protected TextSelectionPanel tsp;
  protected JPanel       m_FillPanel      = new JPanel();
  protected JRadioButton jRadioButton1    = new JRadioButton();
  protected JRadioButton jRadioButton2    = new JRadioButton();
  ButtonGroup            m_FillGroup      = new ButtonGroup();
  protected JPanel       m_ColorPanel     = new JPanel();
  protected JButton      m_ColorButton    = new JButton();
  protected TexturePanel m_TexturePanel   = new TexturePanel();
  protected JScrollPane  jScrollPane1     = new JScrollPane();
  protected JTextArea    jTextArea1       = new JTextArea();
  protected JButton      m_OkButton       = new JButton();
  protected JButton      m_CancelButton   = new JButton();
  protected JButton      m_HelpButton     = new JButton();
  protected HelpBrowser  m_Help;

  /**
   * moreTextKinds must not be null, since addAll on it would throw; its kinds are listed after the
   * two built-in ones, in the order given.
   */
  public TextDialog(Frame owner, Vector moreTextKinds, Font font, Color color) {
    super(owner, "Insert Text", false);
    m_Owner = owner;
    Vector kinds = new Vector();
    kinds.add(new Text("", 0, 0, font, color, null));
    kinds.add(new CircularText("", 0, 0, font, color, null));
    kinds.addAll(moreTextKinds);
    // Every kind, built-in or handed in, reports its property changes to this dialog.
    for (int i = 0; i < kinds.size(); i++) {
      ((AbstractText) kinds.get(i)).addPropertyChangeListener(this);
    }
    // The panels are created here, before jbInit, because jbInit sets their bounds and adds them.
    fontPanel1 = new FontPanel(font);
    tsp = new TextSelectionPanel(kinds);
    // The swatch and the text area start from the given colour, so OK without any change uses it.
    m_ColorPanel.setBackground(color);
    jTextArea1.setFont(font);
    jTextArea1.setForeground(color);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setSize(620, 500);
    setLocationRelativeTo(owner);
  }

  void jbInit() throws Exception {
    panel1.setLayout(null);
    fontPanel1.setBounds(new Rectangle(5, 5, 280, 170));
    tsp.setBounds(new Rectangle(300, 5, 305, 185));
    m_FillPanel.setLayout(null);
    m_FillPanel.setBorder(BorderFactory.createTitledBorder("Fill"));
    m_FillPanel.setBounds(new Rectangle(300, 195, 305, 120));
    jRadioButton1.setText("Color");
    jRadioButton1.setSelected(true);
    jRadioButton1.setBounds(new Rectangle(10, 22, 85, 24));
    m_ColorPanel.setBorder(BorderFactory.createLineBorder(Color.black));
    m_ColorPanel.setBounds(new Rectangle(100, 24, 40, 20));
    m_ColorButton.setText("Choose...");
    m_ColorButton.setMargin(new Insets(2, 2, 2, 2));
    m_ColorButton.setBounds(new Rectangle(150, 22, 100, 24));
    jRadioButton2.setText("Texture");
    jRadioButton2.setBounds(new Rectangle(10, 65, 85, 24));
    m_TexturePanel.setBounds(new Rectangle(100, 55, 195, 55));
    // The group makes Color and Texture exclusive, so exactly one of them decides the fill on OK.
    m_FillGroup.add(jRadioButton1);
    m_FillGroup.add(jRadioButton2);
    m_OkButton.setText("OK");
    m_OkButton.setBounds(new Rectangle(300, 325, 95, 26));
    m_CancelButton.setText("Cancel");
    m_CancelButton.setBounds(new Rectangle(405, 325, 95, 26));
    m_HelpButton.setText("Help");
    m_HelpButton.setBounds(new Rectangle(510, 325, 95, 26));
    jScrollPane1.setBounds(new Rectangle(5, 360, 600, 95));
    jScrollPane1.setViewportView(jTextArea1);

    // Each listener is registered for one property name, so the sub-panels' other property events
    // do not reach propertyChange.
    fontPanel1.addPropertyChangeListener("Font Changed", this);
    tsp.addPropertyChangeListener("Selected Text Changed", this);
    m_TexturePanel.addPropertyChangeListener("Texture Changed", this);
    m_ColorButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_ColorButton_actionPerformed(e);
      }
    });
    jRadioButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Going back to Color re-sends the swatch's colour, so the text area takes that colour
        // again.
        propertyChange(new PropertyChangeEvent(TextDialog.this, "Text Color Changed", null, m_ColorPanel.getBackground()));
      }
    });
    jRadioButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Without a loaded texture the radio is still selected but nothing is sent; OK then
        // refuses until a texture is chosen or Color is selected.
        if (m_TexturePanel.getTexture() != null)
          propertyChange(new PropertyChangeEvent(TextDialog.this, "Texture Changed", null, m_TexturePanel.getTexture()));
      }
    });
    m_OkButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_OkButton_actionPerformed(e);
      }
    });
    m_CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
        dispose();
      }
    });
    m_HelpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        helpButton_actionPerformed(e);
      }
    });

    m_FillPanel.add(jRadioButton1, null);
    m_FillPanel.add(m_ColorPanel, null);
    m_FillPanel.add(m_ColorButton, null);
    m_FillPanel.add(jRadioButton2, null);
    m_FillPanel.add(m_TexturePanel, null);
    panel1.add(fontPanel1, null);
    panel1.add(tsp, null);
    panel1.add(m_FillPanel, null);
    panel1.add(m_OkButton, null);
    panel1.add(m_CancelButton, null);
    panel1.add(m_HelpButton, null);
    panel1.add(jScrollPane1, null);
    getContentPane().add(panel1);
    // Pressing Enter where the focused component does not consume it triggers OK.
    getRootPane().setDefaultButton(m_OkButton);
  }

  void m_ColorButton_actionPerformed(ActionEvent e) {
    Color old = m_ColorPanel.getBackground();
    // showDialog returns null when the chooser is cancelled, which leaves the swatch and the text
    // area as they were.
    Color newColor = JColorChooser.showDialog(this, "Text Color", old);
    if (newColor != null) {
      m_ColorPanel.setBackground(newColor);
      // The change goes through propertyChange, which also selects the Color radio.
      propertyChange(new PropertyChangeEvent(this, "Text Color Changed", old, newColor));
    }
  }

  /**
   * Keeps the typed text shown in the chosen font and colour, and the fill choice in step.
   */
  public void propertyChange(PropertyChangeEvent e) {
    // A null new value is ignored, so the area keeps its font.
    if (e.getPropertyName().equals("Font Changed") && e.getNewValue() != null) {
      jTextArea1.setFont((Font) e.getNewValue());
    }
    else if (e.getPropertyName().equals("Text Color Changed")) {
      // Any colour event selects Color, even one from the colour button while Texture was chosen.
      jRadioButton1.setSelected(true);
      jTextArea1.setForeground((Color) e.getNewValue());
    }
    else if (e.getPropertyName().equals("Texture Changed")) {
      // A new texture selects Texture but leaves the area's colour as it was.
      jRadioButton2.setSelected(true);
    }
  }

  /**
   * In the Imager, floats a copy of the chosen kind with the typed text, font and colour or
   * texture over the active image.
   */
  protected void m_OkButton_actionPerformed(ActionEvent e) {
    // Texture with no image loaded is refused here, before anything else happens.
    if (jRadioButton2.isSelected() && m_TexturePanel.getTexture() == null) {
      JOptionPane.showMessageDialog(this, "You must select a texture file or enable text color!", "Text Option Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // With any other owner, OK only closes the dialog.
    if (m_Owner instanceof Imager) {
      Imager imager = (Imager) m_Owner;
      // With no active frame the dialog stays open, so the typed text is not lost.
      if (imager.m_SelectedFrame == null) {
        JOptionPane.showMessageDialog(this, "Open an image to put the text on.", "Insert Text", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      // A clone is configured, so the setters below act on the copy and not on the kind kept in
      // the list for the next OK.
      AbstractText text = (AbstractText) tsp.getSelectedText().clone();
      text.setText(jTextArea1.getText());
      text.setFont(fontPanel1.getSelectedFont());
      text.setColor(m_ColorPanel.getBackground());
      // The colour is set in either case; the texture is null when Color is selected, so the
      // colour fill applies.
      text.setTexture(jRadioButton1.isSelected() ? null : m_TexturePanel.getTexture());
      ImagePanel panel = imager.m_SelectedFrame.getImagePanel();
      panel.setFloatingText(text);
      panel.repaint();
    }
    setVisible(false);
    dispose();
  }

  protected void helpButton_actionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(this, new StringBuffer("Type the text, choose its kind, font and a color or a texture image.\n")
        .append("OK puts it over the image: drag it into place, then embed it.").toString(), "Insert Text", JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Font family, style and size; every change fires "Font Changed".
   */
  public static class FontPanel extends JPanel {
    /**
     * Lists every font family installed in the local graphics environment.
     */
    JList       m_NameList      = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    JScrollPane m_NameScrollPane = new JScrollPane(m_NameList);
    /**
     * The item index equals Font's style constant: Plain 0, Bold 1, Italic 2, Bold Italic 3.
     */
    JComboBox   m_StyleComboBox = new JComboBox(new String[] {"Plain", "Bold", "Italic", "Bold Italic"});
    /**
     * Items are strings, so the current size is selected as a string and read back by parsing.
     */
    JComboBox   m_SizeComboBox  = new JComboBox(new String[] {"8", "10", "12", "14", "18", "20", "24", "28", "36", "48", "60", "72"});
    JLabel      m_SampleLabel   = new JLabel("AaBbYyZz");
    Font        m_Font;

    public FontPanel(Font font) {
      m_Font = font;
      try {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    void jbInit() throws Exception {
      setLayout(null);
      setBorder(BorderFactory.createTitledBorder("Font"));
      // true scrolls the list to the selected name; a name not in the list leaves nothing
      // selected.
      m_NameList.setSelectedValue(m_Font.getName(), true);
      m_StyleComboBox.setSelectedIndex(m_Font.getStyle());
      m_SizeComboBox.setEditable(true);
      m_SizeComboBox.setSelectedItem("" + m_Font.getSize());
      // The sample is capped at 24 points to fit its 30 pixel high label: a 72 point font is shown
      // at 24, and a 12 point one at 12.
      m_SampleLabel.setFont(m_Font.deriveFont(Math.min(m_Font.getSize2D(), 24f)));
      m_NameScrollPane.setBounds(new Rectangle(10, 20, 150, 110));
      JLabel label = new JLabel("Style:");
      label.setBounds(new Rectangle(170, 18, 100, 16));
      add(label, null);
      m_StyleComboBox.setBounds(new Rectangle(170, 35, 100, 22));
      label = new JLabel("Size:");
      label.setBounds(new Rectangle(170, 62, 100, 16));
      add(label, null);
      m_SizeComboBox.setBounds(new Rectangle(170, 79, 100, 22));
      m_SampleLabel.setBounds(new Rectangle(10, 135, 260, 30));
      m_NameList.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Adjusting events are skipped, so a selection fires once and not on every step of a
          // mouse drag.
          if (!e.getValueIsAdjusting()) fontChanged();
        }
      });
      ActionListener l = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          fontChanged();
        }
      };
      m_StyleComboBox.addActionListener(l);
      m_SizeComboBox.addActionListener(l);
      add(m_NameScrollPane, null);
      add(m_StyleComboBox, null);
      add(m_SizeComboBox, null);
      add(m_SampleLabel, null);
    }

    /**
     * A size that is not a positive number keeps the last one.
     */
    public Font getSelectedFont() {
      // With no family selected, the last font's name is kept.
      String name = m_NameList.getSelectedValue() == null ? m_Font.getName() : (String) m_NameList.getSelectedValue();
      int size = m_Font.getSize();
      try {
        // Surrounding spaces are trimmed, so " 16 " gives 16; text that is not a number raises
        // NumberFormatException and leaves the last size.
        size = Integer.parseInt(String.valueOf(m_SizeComboBox.getSelectedItem()).trim());
      }
      catch (NumberFormatException e) {
      }
      // A parsed 0 or -5 also falls back to the last size.
      return new Font(name, m_StyleComboBox.getSelectedIndex(), size > 0 ? size : m_Font.getSize());
    }

    void fontChanged() {
      Font old = m_Font;
      m_Font = getSelectedFont();
      m_SampleLabel.setFont(m_Font.deriveFont(Math.min(m_Font.getSize2D(), 24f)));
      // firePropertyChange sends nothing when the old and new fonts are equal, as when the same
      // size is selected again.
      firePropertyChange("Font Changed", old, m_Font);
    }
  }

  /**
   * The kinds of text by name; choosing one shows its settings panel and fires "Selected Text
   * Changed" with it.
   */
  public static class TextSelectionPanel extends JPanel {
    /**
     * Same order as the names in m_KindList, so a list index picks its kind here.
     */
    Vector      m_Kinds;
    JList       m_KindList;
    JScrollPane m_KindScrollPane;
    JPanel      m_UIPanel;

    public TextSelectionPanel(Vector kinds) {
      m_Kinds = kinds;
      Vector names = new Vector();
      for (int i = 0; i < kinds.size(); i++) {
        names.add(((AbstractText) kinds.get(i)).getName());
      }
      m_KindList = new JList(names);
      m_KindScrollPane = new JScrollPane(m_KindList);
      setLayout(null);
      setBorder(BorderFactory.createTitledBorder("Kind of text"));
      m_KindScrollPane.setBounds(new Rectangle(10, 20, 285, 60));
      add(m_KindScrollPane, null);
      // The first kind is selected before the listener is added, so this selection fires no event.
      m_KindList.setSelectedIndex(0);
      showUIPanel();
      m_KindList.addListSelectionListener(new ListSelectionListener() {
        // Starts as the first kind, which gives the old value for the first change.
        AbstractText m_Last = getSelectedText();
        public void valueChanged(ListSelectionEvent e) {
          // A cleared selection gives index -1 and is ignored, keeping the current settings panel.
          if (e.getValueIsAdjusting() || m_KindList.getSelectedIndex() < 0) return;
          showUIPanel();
          AbstractText old = m_Last;
          m_Last = getSelectedText();
          firePropertyChange("Selected Text Changed", old, m_Last);
        }
      });
    }

    public AbstractText getSelectedText() {
      // With nothing selected the first kind is returned; an empty kind list would throw here.
      return (AbstractText) m_Kinds.get(Math.max(0, m_KindList.getSelectedIndex()));
    }

    void showUIPanel() {
      // The previous kind's settings panel is removed before the new one is placed in the same
      // spot.
      if (m_UIPanel != null) remove(m_UIPanel);
      m_UIPanel = getSelectedText().getUIPanel();
      if (m_UIPanel != null) {
        m_UIPanel.setBounds(new Rectangle(10, 85, 285, 95));
        add(m_UIPanel, null);
      }
      revalidate();
      repaint();
    }
  }

  /**
   * An image file chosen as the texture; a new one fires "Texture Changed".
   */
  public static class TexturePanel extends JPanel {
    JButton      m_BrowseButton = new JButton();
    JLabel       m_PreviewLabel = new JLabel();
    TexturePaint m_Texture;

    public TexturePanel() {
      setLayout(null);
      m_BrowseButton.setText("Image...");
      m_BrowseButton.setBounds(new Rectangle(0, 10, 100, 24));
      m_PreviewLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
      m_PreviewLabel.setBounds(new Rectangle(110, 0, 50, 50));
      m_BrowseButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          chooseTexture();
        }
      });
      add(m_BrowseButton, null);
      add(m_PreviewLabel, null);
    }

    public TexturePaint getTexture() {
      return m_Texture;
    }

    void chooseTexture() {
      // The chooser is shared, so it opens in the directory last used by any caller.
      JFileChooser chooser = ImagerGlobal.OpenImageFileChooser;
      if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
      try {
        // read returns null for a file no installed reader understands; I/O errors go to the catch
        // and show their message.
        BufferedImage image = ImageIO.read(chooser.getSelectedFile());
        if (image == null) {
          JOptionPane.showMessageDialog(this, "This file is not an image.", "Texture", JOptionPane.ERROR_MESSAGE);
          return;
        }
        TexturePaint old = m_Texture;
        // The anchor is the image's own size at the origin, so the texture tiles at full size from
        // the top left.
        m_Texture = new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
        // A 48 pixel preview fits inside the 50 pixel bordered label.
        m_PreviewLabel.setIcon(new ImageIcon(image.getScaledInstance(48, 48, Image.SCALE_SMOOTH)));
        // Each choice makes a new TexturePaint, so the event fires even when the same file is
        // chosen again.
        firePropertyChange("Texture Changed", old, m_Texture);
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(this, e.getMessage(), "Texture", JOptionPane.ERROR_MESSAGE);
      }
    }
  }
}
