package imager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Modal dialog that shows a licensing message above an Ok button and a link label.
 */
public class MessageFrame extends JDialog {
    private JTextArea jTextArea1 = new JTextArea();
    private JPanel jPanel1 = new JPanel();
    private JButton jButton1 = new JButton();
    private URLLabel jLabel2 = new URLLabel();
    /**
     * constant indicator that notifies the constructor that
     * the JPhotoBrush is in demo state
     */
    public static final int DEMO_MESSAGE     = 0;
    /**
     * constant indicator that notifies the constructor that
     * the JPhotoBrush is in Trial state and has expired
     */
    public static final int EXPIRY_MESSAGE   = 1;
    /**
     * constant indicator that notifies the constructor that
     * the JPhotoBrush is in demo state and that the regcode is invalid
     */
    public static final int REG_FAIL_MESSAGE = 2;
    /**
     * constant indicator that notifies the constructor that
     * the JPhotoBrush is in demo state and that the regcode is valid
     */
    public static final int REG_SUCCESS_MESSAGE = 3;
    /**
     * the String that is to be displayed in the DEMO case
     */
    String demoString =  "This is a Trial version. All operations are enabled, but saved and printed images will have the word \" Trial Version\" written on it. You are advised to try out this demo version and if you are satisfied, please do buy the registered version.  \n"+
            "When you buy the register version, you avail all the features  blocked in this trial version. You are entitled to free updates, patches and support. You can download plugins uploaded at regular interval and multiply the features of JPhotoBrush Pro.\n"+
            "  Please appreciate the effort of the author and by buying a copy of the registered version you are supporting the improvement of this application. ";
    /**
     * the String that is to be displayed in the Expiry case
     */
    public final String expiryString = "Your Trial period has expired.\nThe application will now close."+
        "If you are satisfied using this product, please do buy the registered version.  \nWhen you buy the register version, you avail all the features  blocked in this trial version. You are entitled to free updates, patches and support. You can download plugins uploaded at regular interval and multiply the features of JPhotoBrush Pro.\n"+
        "  Please appreciate the effort of the author and by buying a copy of the registered version you are supporting the improvement of this application. ";
    /**
     * the String that is to be displayed in the Registration Failed case
     */
    String registrationFailed = "Sorry. The registration code is invalid. Please enter a valid registration code. If you have not yet bought the license of this copy of JPhotoBrush Pro then you cannot use this software.";
    /**
     * the String that is to be displayed in the Registered case
     */
    String registeredString = "Thank you for registering JPhotoBrush Pro.\nBy registering, you are supporting the improvement of this product.\n"+
        "Hope you enjoy using the product. Please visit the product website for updates and plugins.";
    private JLabel jLabel1 = new JLabel();
    /**
     * Empty constructor that sets the parent as null
     */
    public MessageFrame() {
        // No parent, type 0 and message 0 together show the demo text.
        this(null, 0, 0);
    }
    /**
     * constructor that takes a parent JFrame and the kind of message to show
     * @param frame the parent frame object
     * @param type the message is chosen only when this is 0
     * @param messageType which message to display
     */
    public MessageFrame(JFrame frame, int type, int messageType) {
        super(frame, "Message to the JPhotoBrush Pro User", true);
        try {
            jbInit();
            jLabel2.setText("http://www.photo-app.example");
            jLabel2.setLink("http://www.photo-app.example");
            jTextArea1.setWrapStyleWord(true);
            jTextArea1.setLineWrap(true);
            // Only type 0 fills the text, and only for DEMO_MESSAGE and EXPIRY_MESSAGE. Other
            // message types leave the area empty until setMessage is called.
            if (type == 0){
                switch(messageType){
                case DEMO_MESSAGE:
                    jTextArea1.setText(demoString);
                    break;
                case EXPIRY_MESSAGE:
                    jTextArea1.setText(expiryString);
                    break;
                default:
                    break;
                }
            }


            jTextArea1.setEditable(false);


            this.setSize(475,300);
            this.setLocationRelativeTo(frame);
            // Pressing Enter triggers Ok, which closes the dialog.
            this.getRootPane().setDefaultButton(jButton1);
            this.setResizable(false);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        jPanel1.setPreferredSize(new Dimension(10, 90));
        // With a null layout the setBounds values are absolute. The 90-pixel height fits the
        // button, whose bottom edge is at 59 + 27 = 86.
        jPanel1.setLayout(null);
        jButton1.setBounds(new Rectangle(186, 59, 81, 27));
        jButton1.setText("Ok");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        // Spans almost the full 475-pixel dialog width so the link text can be centred.
        jLabel2.setBounds(new Rectangle(-2, 22, 473, 32));
        jTextArea1.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText("Click here to buy the registered version:");
        jLabel1.setBounds(new Rectangle(113, 3, 245, 27));
        getContentPane().add(new JScrollPane(jTextArea1), BorderLayout.CENTER);
        getContentPane().add(jPanel1,  BorderLayout.SOUTH);
        jPanel1.add(jButton1, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel1, null);
    }
    void jButton1_actionPerformed(ActionEvent e) {
        // Only disposes this dialog; no other action is taken.
        this.dispose();
    }

    public void setMessage(String s){
        jTextArea1.setText(s);
    }

}
