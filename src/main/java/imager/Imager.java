package imager;

import imager.components.dialogs.GIFAnimatorFrame;
import imager.exif.ExifDisplayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.MouseInputAdapter;

/**
 * The main window of the editor: a desktop of InternalImageFrames, the image browser and the
 * menus that reach every job. The program runs as the trial (getAppType() is 0), so the trial
 * notice is shown at start and every hour.
 */
public class Imager extends JFrame {

    /** the extensions that the browser lists as images */
    static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".gif", ".png", ".bmp", ".tif", ".tiff", ".tga", ".pict", ".pct"};

    /** the desktop that houses the image frames and the browser */
    public JDesktopPane m_Desktop = new JDesktopPane();
    /** the active image frame, or null when none is open */
    public InternalImageFrame m_SelectedFrame;

    /** the browser that lists the images of a folder or archive; files dropped on it open */
    DropEnabledInternalFrame m_BrowserFrame;
    JList m_BrowserList = new JList();
    /** the folder or archive the browser lists */
    String m_BrowserPath;
    GIFAnimatorFrame m_GIFAnimatorFrame;

    JMenuBar m_MenuBar = new JMenuBar();
    JMenu m_FileMenu = new JMenu("File");
    JMenu m_EditMenu = new JMenu("Edit");
    JMenu m_ViewMenu = new JMenu("View");
    JMenu m_ImageMenu = new JMenu("Image");
    JMenu m_ToolsMenu = new JMenu("Tools");
    JMenuItem m_SaveMenuItem = new JMenuItem("Save");
    JMenuItem m_SaveAsMenuItem = new JMenuItem("Save As...");
    JMenuItem m_PrintMenuItem = new JMenuItem("Print...");
    JMenuItem m_PropertiesMenuItem = new JMenuItem("Properties");
    JMenuItem m_UndoMenuItem = new JMenuItem("Undo");
    JMenuItem m_RedoMenuItem = new JMenuItem("Redo");
    JMenuItem m_RevertMenuItem = new JMenuItem("Revert to Original");
    JMenuItem m_CopyMenuItem = new JMenuItem("Copy");
    JMenuItem m_PasteMenuItem = new JMenuItem("Paste");
    JMenuItem m_InsertTextMenuItem = new JMenuItem("Insert Text...");
    JMenuItem m_EmbedMenuItem = new JMenuItem("Embed");

    /**
     * keeps m_SelectedFrame on the active image frame
     */
    InternalFrameAdapter m_FrameListener = new InternalFrameAdapter() {
        public void internalFrameActivated(InternalFrameEvent e) {
            m_SelectedFrame = (InternalImageFrame) e.getInternalFrame();
        }

        public void internalFrameClosed(InternalFrameEvent e) {
            if (m_SelectedFrame == e.getInternalFrame())
                m_SelectedFrame = null;
        }
    };

    /**
     * hands the mouse over an image panel on to the panel in image coordinates, so a floating
     * text or image can be dragged into place
     */
    MouseInputAdapter m_PanelMouseListener = new MouseInputAdapter() {
        public void mousePressed(MouseEvent e) {
            ImagePanel panel = (ImagePanel) e.getSource();
            if (panel.insideDraggable(getImageX(panel, e), getImageY(panel, e)))
                panel.mousePressed(getImageX(panel, e), getImageY(panel, e));
        }

        public void mouseDragged(MouseEvent e) {
            ImagePanel panel = (ImagePanel) e.getSource();
            Graphics g = panel.getGraphics();
            panel.mouseDragged(getImageX(panel, e), getImageY(panel, e), g);
            g.dispose();
        }

        public void mouseReleased(MouseEvent e) {
            ImagePanel panel = (ImagePanel) e.getSource();
            Graphics g = panel.getGraphics();
            panel.mouseReleased(getImageX(panel, e), getImageY(panel, e), g);
            g.dispose();
        }

        public void mouseMoved(MouseEvent e) {
            ImagePanel panel = (ImagePanel) e.getSource();
            panel.setCursor(panel.insideDraggable(getImageX(panel, e), getImageY(panel, e)) ?
                    panel.getDraggableCursor() : Cursor.getDefaultCursor());
        }
    };

    /**
     * constructor used by the applet's button: the editor without images
     */
    public Imager() {
        this(new String[0]);
    }

    /**
     * builds and shows the main window, opens each argument as an image and, as this is the
     * trial, shows the trial notice
     * @param args the paths of the images to open
     */
    public Imager(String[] args) {
        super("JPhotoBrush Pro [Trial]");
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSize(800, 600);
        setLocationRelativeTo(null);
        setVisible(true);
        for (int i = 0; i < args.length; i++)
            setImage(new File(args[i]).getAbsoluteFile());
        // the trial notice is modal: shown from the event thread, the constructor does not wait for it
        if (getAppType() == 0) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    new DemoStamper(Imager.this, 0, 0);
                }
            });
        }
    }

    /**
     * 0 is the trial; no code registers the product, so it stays 0
     */
    public static int getAppType() {
        return 0;
    }

    private void jbInit() throws Exception {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        getContentPane().add(m_Desktop, BorderLayout.CENTER);

        m_BrowserFrame = new DropEnabledInternalFrame(this);
        m_BrowserFrame.setTitle("Image Browser");
        m_BrowserFrame.setResizable(true);
        m_BrowserFrame.setIconifiable(true);
        m_BrowserFrame.getContentPane().setLayout(new BorderLayout());
        m_BrowserFrame.getContentPane().add(new JScrollPane(m_BrowserList), BorderLayout.CENTER);
        m_BrowserFrame.setBounds(570, 10, 200, 300);
        m_BrowserFrame.setDropTarget();
        m_BrowserList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && m_BrowserList.getSelectedValue() != null)
                    openBrowserEntry((String) m_BrowserList.getSelectedValue());
            }
        });
        m_Desktop.add(m_BrowserFrame);
        m_BrowserFrame.setVisible(true);

        m_FileMenu.setMnemonic('F');
        addMenuItem(m_FileMenu, new JMenuItem("Open..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ImagerGlobal.OpenImageFileChooser.showOpenDialog(Imager.this) == JFileChooser.APPROVE_OPTION)
                    setImage(ImagerGlobal.OpenImageFileChooser.getSelectedFile());
            }
        });
        addMenuItem(m_FileMenu, new JMenuItem("Browse Folder..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FolderChooser chooser = new FolderChooser();
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(Imager.this) == JFileChooser.APPROVE_OPTION)
                    setBrowserFolder(chooser.getSelectedFile().getAbsolutePath());
            }
        });
        addMenuItem(m_FileMenu, m_SaveMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveImage(false);
            }
        });
        addMenuItem(m_FileMenu, m_SaveAsMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveImage(true);
            }
        });
        addMenuItem(m_FileMenu, m_PrintMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PrintImage pi = new PrintImage(m_SelectedFrame);
                PrintImage.PrintOption = new PrintOptionDialog(Imager.this, pi);
                PrintImage.PrintOption.setVisible(true);
            }
        });
        addMenuItem(m_FileMenu, m_PropertiesMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new PropertiesDialog(Imager.this).setVisible(true);
            }
        });
        m_FileMenu.addSeparator();
        addMenuItem(m_FileMenu, new JMenuItem("Exit"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        m_EditMenu.setMnemonic('E');
        addMenuItem(m_EditMenu, m_UndoMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_SelectedFrame.performUndo();
                m_SelectedFrame.setSaved(false);
            }
        });
        addMenuItem(m_EditMenu, m_RedoMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_SelectedFrame.performRedo();
                m_SelectedFrame.setSaved(false);
            }
        });
        addMenuItem(m_EditMenu, m_RevertMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Image original = m_SelectedFrame.getOriginalImage();
                if (original != null)
                    showEditedImage(m_SelectedFrame, original);
            }
        });
        m_EditMenu.addSeparator();
        addMenuItem(m_EditMenu, m_CopyMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copy();
            }
        });
        addMenuItem(m_EditMenu, m_PasteMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paste();
            }
        });
        m_EditMenu.addSeparator();
        addMenuItem(m_EditMenu, m_InsertTextMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new TextDialog(Imager.this, new Vector(), new Font("Dialog", Font.BOLD, 24), Color.black).setVisible(true);
            }
        });
        addMenuItem(m_EditMenu, m_EmbedMenuItem, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // embeddDraggable paints into a new copy, so the old image stays as the undo step
                m_SelectedFrame.setUndo(m_SelectedFrame.getImage());
                m_SelectedFrame.getImagePanel().embeddDraggable();
                m_SelectedFrame.m_RedoImage = null;
                m_SelectedFrame.setSaved(false);
            }
        });

        m_ViewMenu.setMnemonic('V');
        addMenuItem(m_ViewMenu, new JMenuItem("Zoom In"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_SelectedFrame.zoomIn();
            }
        });
        addMenuItem(m_ViewMenu, new JMenuItem("Zoom Out"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_SelectedFrame.zoomOut();
            }
        });
        addMenuItem(m_ViewMenu, new JMenuItem("Actual Size"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_SelectedFrame.resetImageSize();
            }
        });

        m_ImageMenu.setMnemonic('I');
        addMenuItem(m_ImageMenu, new JMenuItem("Flip Horizontal"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flip(Flip.HORIZONTAL);
            }
        });
        addMenuItem(m_ImageMenu, new JMenuItem("Flip Vertical"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flip(Flip.VERTICAL);
            }
        });
        addMenuItem(m_ImageMenu, new JMenuItem("Flip Both"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flip(Flip.DIAGONAL);
            }
        });
        addMenuItem(m_ImageMenu, new JMenuItem("Resize..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new ResizeDialog(Imager.this).setVisible(true);
            }
        });
        m_ImageMenu.addSeparator();
        addMenuItem(m_ImageMenu, new JMenuItem("Emboss..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new EmbossDialog(Imager.this).setVisible(true);
            }
        });
        addMenuItem(m_ImageMenu, new JMenuItem("Brightness/Contrast..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new BrightnessContrastDialog(Imager.this, getImage()).setVisible(true);
            }
        });
        addMenuItem(m_ImageMenu, new JMenuItem("RGB..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new RGBDialog(Imager.this, "RGB").setVisible(true);
            }
        });
        addMenuItem(m_ImageMenu, new JMenuItem("Gamma..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new RGBDialog(Imager.this, "Gamma").setVisible(true);
            }
        });
        m_ImageMenu.addSeparator();
        addMenuItem(m_ImageMenu, new JMenuItem("Exif Info..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new ExifDisplayer(Imager.this, m_SelectedFrame.getImageFile()).showDialog();
            }
        });

        m_ToolsMenu.setMnemonic('T');
        addMenuItem(m_ToolsMenu, new JMenuItem("GIF Animator..."), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // the wizard shows itself when made; closing it only hides it
                if (m_GIFAnimatorFrame == null)
                    m_GIFAnimatorFrame = new GIFAnimatorFrame(Imager.this, false);
                else
                    m_GIFAnimatorFrame.setVisible(true);
            }
        });

        MenuListener menuListener = new MenuListener() {
            public void menuSelected(MenuEvent e) {
                updateMenuItems();
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        };
        m_FileMenu.addMenuListener(menuListener);
        m_EditMenu.addMenuListener(menuListener);
        m_ViewMenu.addMenuListener(menuListener);
        m_ImageMenu.addMenuListener(menuListener);
        m_MenuBar.add(m_FileMenu);
        m_MenuBar.add(m_EditMenu);
        m_MenuBar.add(m_ViewMenu);
        m_MenuBar.add(m_ImageMenu);
        m_MenuBar.add(m_ToolsMenu);
        setJMenuBar(m_MenuBar);
    }

    private void addMenuItem(JMenu menu, JMenuItem item, ActionListener listener) {
        item.addActionListener(listener);
        menu.add(item);
    }

    /**
     * enables the items that need an image, and undo, redo and embed as the active frame allows
     */
    void updateMenuItems() {
        InternalImageFrame frame = m_SelectedFrame;
        boolean hasFrame = frame != null;
        for (int i = 0; i < m_MenuBar.getMenuCount(); i++) {
            JMenu menu = m_MenuBar.getMenu(i);
            if (menu == m_FileMenu || menu == m_ToolsMenu)
                continue;
            for (int j = 0; j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null)
                    menu.getItem(j).setEnabled(hasFrame);
            }
        }
        m_SaveMenuItem.setEnabled(hasFrame);
        m_SaveAsMenuItem.setEnabled(hasFrame);
        m_PrintMenuItem.setEnabled(hasFrame);
        m_PropertiesMenuItem.setEnabled(hasFrame);
        // The frame starts with its first image as m_PrevImage, which is no step to undo yet.
        boolean undo = hasFrame && (frame.canUndo()
                || (frame.m_PrevImage != null && frame.m_PrevImage != frame.getImage()));
        m_UndoMenuItem.setEnabled(undo);
        m_RedoMenuItem.setEnabled(hasFrame && frame.m_RedoImage != null);
        m_RevertMenuItem.setEnabled(undo);
        m_EmbedMenuItem.setEnabled(hasFrame && frame.getImagePanel().getDraggable().isMoveable());
        m_PasteMenuItem.setEnabled(getClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
    }

    /**
     * returns the image of the active frame
     */
    public Image getImage() {
        return m_SelectedFrame == null ? null : m_SelectedFrame.getImage();
    }

    /**
     * returns the selected region of the active frame: the floating image, or the whole image
     */
    public Image getSelectedImagePortion() {
        return m_SelectedFrame.getSelectedImageRegion();
    }

    /**
     * puts a new selected region back: a floating image stays floating, otherwise the new image
     * replaces the frame's image
     * @param image the new region, loaded here
     * @param undoable whether replacing the frame's image is an undo step
     */
    public void setSelectedImagePortion(Image image, boolean undoable) {
        image = ImagerGlobal.getBufferedImage(image, this);
        ImagePanel panel = m_SelectedFrame.getImagePanel();
        if (panel.getDraggable().isMoveable() && !panel.getDraggable().isTextSelection()) {
            panel.setFloatingImage(image);
            panel.repaint();
        } else {
            m_SelectedFrame.setImageMaintainOriginalRatio(image, undoable);
            m_SelectedFrame.m_RedoImage = null;
            m_SelectedFrame.setSaved(false);
        }
    }

    /**
     * filters the active image on a worker thread and shows the result as an undo step
     */
    public void executeProcessImageThread(final ImageFilter filter) {
        final InternalImageFrame frame = m_SelectedFrame;
        if (frame == null)
            return;
        final Image source = frame.getImage();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        new Thread("Image Processing Thread") {
            public void run() {
                Image filtered = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(source.getSource(), filter));
                final Image result = ImagerGlobal.getBufferedImage(filtered, frame);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        showEditedImage(frame, result);
                        setCursor(Cursor.getDefaultCursor());
                    }
                });
            }
        }.start();
    }

    /**
     * shows an edited image in the frame as an undo step; the redo buffer no longer applies
     */
    void showEditedImage(InternalImageFrame frame, Image image) {
        frame.setImageMaintainOriginalRatio(image);
        frame.m_RedoImage = null;
        frame.setSaved(false);
    }

    void flip(int type) {
        showEditedImage(m_SelectedFrame, new Flip().flip(m_SelectedFrame.getImage(), type));
    }

    /**
     * opens the image file in a new frame, or says that it cannot be read
     */
    public void setImage(File file) {
        Image image = null;
        try {
            image = ImageIO.read(file);
        } catch (Exception e) {
        }
        openImage(file, image);
    }

    void openImage(File file, Image image) {
        if (image == null) {
            JOptionPane.showMessageDialog(this, new StringBuffer("Cannot read the image ").append(file.getName()).toString(),
                    "JPhotoBrush Pro", JOptionPane.ERROR_MESSAGE);
            return;
        }
        addImageFrame(new InternalImageFrame(file, ImagerGlobal.getBufferedImage(image, this), this, true));
    }

    /**
     * adds an image frame to the desktop and makes it the active one
     */
    void addImageFrame(InternalImageFrame frame) {
        frame.addInternalFrameListener(m_FrameListener);
        frame.getImagePanel().addMouseListener(m_PanelMouseListener);
        frame.getImagePanel().addMouseMotionListener(m_PanelMouseListener);
        m_Desktop.add(frame);
        m_SelectedFrame = frame;
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
        }
    }

    /**
     * lists in the browser the images of a folder, or of a .zip or .jar archive
     */
    public void setBrowserFolder(String path) {
        Vector names = new Vector();
        File folder = new File(path);
        try {
            if (folder.isDirectory()) {
                String[] files = folder.list();
                Arrays.sort(files);
                for (int i = 0; i < files.length; i++) {
                    if (isImageName(files[i]) && new File(folder, files[i]).isFile())
                        names.add(files[i]);
                }
            } else {
                ZipFile zip = new ZipFile(folder);
                Enumeration entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    if (!entry.isDirectory() && isImageName(entry.getName()))
                        names.add(entry.getName());
                }
                zip.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, new StringBuffer("Cannot browse ").append(path).toString(),
                    "JPhotoBrush Pro", JOptionPane.ERROR_MESSAGE);
            return;
        }
        m_BrowserPath = path;
        m_BrowserList.setListData(names);
        m_BrowserFrame.setTitle(folder.getName());
        try {
            m_BrowserFrame.setIcon(false);
            m_BrowserFrame.setSelected(true);
        } catch (PropertyVetoException e) {
        }
    }

    static boolean isImageName(String name) {
        String lower = name.toLowerCase();
        for (int i = 0; i < IMAGE_EXTENSIONS.length; i++) {
            if (lower.endsWith(IMAGE_EXTENSIONS[i]))
                return true;
        }
        return false;
    }

    /**
     * opens an image listed in the browser in a new frame
     */
    void openBrowserEntry(String name) {
        File folder = new File(m_BrowserPath);
        if (folder.isDirectory()) {
            setImage(new File(folder, name));
            return;
        }
        // an archive entry is no file of its own: the frame saves through Save As
        Image image = null;
        try {
            ZipFile zip = new ZipFile(folder);
            image = ImageIO.read(zip.getInputStream(zip.getEntry(name)));
            zip.close();
        } catch (Exception e) {
        }
        openImage(new File(folder, name), image);
    }

    /**
     * saves the active image: to its own file, or to a file chosen in the save chooser for Save
     * As and for images that are no file yet
     */
    void saveImage(boolean saveAs) {
        File file = m_SelectedFrame.getImageFile();
        boolean newSave = saveAs || !file.exists();
        if (newSave) {
            ImagerGlobal.SaveImageFileChooser.setSelectedFile(file);
            if (ImagerGlobal.SaveImageFileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
                return;
            file = ImagerGlobal.SaveImageFileChooser.getSelectedFile();
        }
        saveImage(m_SelectedFrame, file, newSave);
    }

    /**
     * writes the frame's image to the file on a saving thread; on success the frame is marked
     * saved and titled after the file, otherwise the error is shown
     */
    void saveImage(final InternalImageFrame frame, File file, boolean newSave) {
        new ImageSavingThread(frame.getImage(), file, newSave, new ImageWrapper() {
            public void imageSaved(final File file) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        frame.setImageFile(new ImageFile(file));
                        frame.setSaved(true);
                    }
                });
            }

            public void imageNotSaved(final Exception e, final File file) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(Imager.this, new StringBuffer("Could not save ").append(file.getName())
                                .append(":\n").append(e.getMessage()).toString(), "JPhotoBrush Pro", JOptionPane.ERROR_MESSAGE);
                    }
                });
            }
        }, -1).start();
    }

    Clipboard getClipboard() {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /**
     * puts the selected region of the active frame on the system clipboard
     */
    void copy() {
        final Image image = m_SelectedFrame.getSelectedImageRegion();
        getClipboard().setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.imageFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.imageFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                if (!isDataFlavorSupported(flavor))
                    throw new UnsupportedFlavorException(flavor);
                return image;
            }
        }, null);
    }

    /**
     * floats the clipboard's image over the active image, or opens it in a new frame
     */
    void paste() {
        Image image;
        try {
            image = (Image) getClipboard().getData(DataFlavor.imageFlavor);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "The clipboard holds no image.", "JPhotoBrush Pro", JOptionPane.ERROR_MESSAGE);
            return;
        }
        image = ImagerGlobal.getImage(image, this);
        if (m_SelectedFrame != null) {
            m_SelectedFrame.getImagePanel().setFloatingImage(image);
            m_SelectedFrame.getImagePanel().repaint();
        } else {
            addImageFrame(new InternalImageFrame(InternalImageFrame.getUntitled(), image, this, false));
        }
    }

    int getImageX(ImagePanel panel, MouseEvent e) {
        return (int) ((e.getX() - panel.m_ImageX) / panel.getDisplayWidthRatio());
    }

    int getImageY(ImagePanel panel, MouseEvent e) {
        return (int) ((e.getY() - panel.m_ImageY) / panel.getDisplayHeightRatio());
    }
}
