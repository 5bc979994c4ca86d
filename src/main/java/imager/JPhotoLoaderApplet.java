/*
 * A Swing applet that shows one button, and each click creates a new Imager. Through main it can
 * also run standalone inside an AWT Frame. init prints the local host and code base to standard
 * output, then builds the button, and a failure in either step is printed without stopping the
 * other.
 */
package imager;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import javax.swing.JApplet;
import javax.swing.JButton;

public class JPhotoLoaderApplet extends JApplet {
  private boolean isStandalone = false;
  
  JButton jButton1 = new JButton();
  
  //Get a parameter value
  public String getParameter(String key, String def) {
    // Standalone runs read system properties because no applet context supplies parameters.
    // Otherwise the applet parameter is used, and def is returned when it is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }
  
  //Construct the applet
  public JPhotoLoaderApplet() {
		System.out.println("constructor called");
  }
  
  //Initialize the applet
  public void init() {
    System.out.println("init called");
    try { 
      System.out.println("host address: " + InetAddress.getLocalHost().getHostAddress());
      System.out.println("host name: " + InetAddress.getLocalHost().getHostName());
      System.out.println("codebase:" + getCodeBase());
      System.out.println("codebase host:" + getCodeBase().getHost());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    jButton1.setText("jButton1");
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    getContentPane().add(jButton1, null);
  }
  //Start the applet
  public void start() {
  }
  //Stop the applet
  public void stop() {
  }
  //Destroy the applet
  public void destroy() {
  }
  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }

  //Main method
  public static void main(String[] args) {
    JPhotoLoaderApplet applet = new JPhotoLoaderApplet();
    // This must be set before init so that getParameter reads system properties.
    applet.isStandalone = true;
    Frame frame = new Frame() {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          System.exit(0);
        }
      }
      // Enabling window events here lets processWindowEvent receive WINDOW_CLOSING, so closing the
      // frame exits the JVM.
      public synchronized void setTitle(String title) {
        super.setTitle(title);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      }
    };
    frame.setTitle("Applet Frame");
    frame.add(applet, BorderLayout.CENTER);
    // These are called by hand because no browser drives the applet lifecycle.
    applet.init();
    applet.start();
    frame.setSize(400,320);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // This centres the frame, so on a 1920x1080 screen it goes to (760, 380).
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
  }

  void jButton1_actionPerformed(ActionEvent e) {
    new Imager();
  }
}
