package imager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.PixelGrabber;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Internal frame that shows one image in a scrollable panel and keeps undo state: the newest
 * previous image stays in memory, and older ones are written to temporary files whose paths sit on
 * UndoStack.
 */
public class InternalImageFrame extends JInternalFrame
        implements ImagePrintable{
    /**
     * Drives the cascading start position of new frames; it is only ever incremented here.
     */
    static int OpenFrameCount = 0;
    /**
     * Incremented on every getUntitled call, so no two calls return the same name.
     */
    static int UntitledCount = 0;
    /**
     * The frame is sized as panel size plus this offset plus the look-and-feel extra, on each
     * axis.
     */
    public static int  PANELOFFSETX  = 6;
    public static int  PANELOFFSETY  = 32;
    public static final int MOTIFEXTRAX = 6;
    public static final int MOTIFEXTRAY = 6;
    public static final int METALEXTRAX = 7;
    public static final int METALEXTRAY = 6;
    /**
     * On Windows XP the extras become 7 horizontally and 12 vertically, otherwise 5 and 5.
     */
    public static final int WINDOWSEXTRAX = 5 + (ImagerGlobal.isWindowsXP() ? 2 : 0);
    public static final int WINDOWSEXTRAY = 5 + (ImagerGlobal.isWindowsXP() ? 7 : 0);
    public static int EXTRAX  = METALEXTRAX;
    public static int EXTRAY  = METALEXTRAY;

    /**
     * Computed once when the class loads, from the Metal extras: 6 + 7 = 13 and 32 + 6 = 38. Later
     * changes to EXTRAX or EXTRAY do not update these.
     */
    public static int InternalFrameExtraX = PANELOFFSETX+EXTRAX;
    public static int InternalFrameExtraY = PANELOFFSETY + EXTRAY;

    /** this is the associated image file */
    ImageFile m_ImageFile;
    /** the scrollpane that houses the image panel */
    JScrollPane  m_ImageScrollPane;
    /** the underlying image panel */
    ImagePanel m_ImagePanel;
    /**
     * the parent frame
     */
    Frame m_Parent;
    /**
     * the last image
     */
    Image m_PrevImage;

    /**
     * stack to save the undo info
     */
    Stack UndoStack = new Stack();
    /**
     * the image to restore on redo
     */
    Image m_RedoImage;
    /**
     * the last thread started to save or load an undo file; the next undo step waits for it
     */
    Thread m_UndoThread;

    public static int counter = 0;

    /**
     * semaphore to signal that the frame is finalized
     */
    boolean finalized = false;
    /**
     * default constructor
     */
    public InternalImageFrame() {
    }


    /**
     * constructor that takes an image file name and a parent frame
     * @param file the file name of the image file of this frame
     * @param f the parent frame
     */
    public InternalImageFrame(String file, Frame f, boolean isSaved){
        this(file, null, f, isSaved);
    }
    /**
     * constructor that takes an image file name, an image and a
     * parent frame
     * @param i the image that is represented by this frame
     * @param file the file name of the image file of this frame
     * @param f the parent frame
     */
    public InternalImageFrame(String file, Image i, Frame f, boolean isSaved){
        // Width and height of -1 mean the panel takes its size from the image itself.
        this(new File(file), i, f, isSaved, -1, -1);
    }

    public InternalImageFrame(File file, Image i, Frame f, boolean isSaved, int width, int height){
        // All four window decorations are enabled.
        this(file, i, f, true, true, true, true, isSaved, width,height);
    }
    public InternalImageFrame(File file, Image i, Frame f, boolean isSaved){
        this(file, i, f, true, true, true, true, isSaved, -1, -1);
    }

    public InternalImageFrame(File file, Image i, Frame f,
            boolean resizable,
            boolean closable,
            boolean maximizable,
            boolean iconifiable, boolean isSaved){
        this(file, i, f, resizable, closable, maximizable, iconifiable, isSaved, -1,-1);
    }

    /**
     * the original constructor that takes the image, the file name, whether
     * the frame is resizable, whether the frame is closable, whether the
     * frame is maximizable, whether the frame is iconifiable and the parent frame
     * @param i the image that is represented by this frame
     * @param fi the file name of the image file of this frame
     * @param f the parent frame
     */
    public InternalImageFrame(File fi, Image i, Frame f,
            boolean resizable,
            boolean closable,
            boolean maximizable,
            boolean iconifiable, boolean isSaved, int width, int height){
        super(fi.getName(), resizable, closable, maximizable, iconifiable);
        // If either value is -1, the image's own size is used instead of the given dimensions.
        if(width ==-1 || height==-1){
            m_ImagePanel = new ImagePanel(i);
        }else{
            m_ImagePanel = new ImagePanel(i, width, height);
        }
        m_ImagePanel.setOwner(this);
        // m_ImageFile must exist before setSaved, which writes to it and may append " *" to the
        // title set by super.
        m_ImageFile = new ImageFile(fi);
        setSaved(isSaved);
        // m_PrevImage is still null here, so no background save is started.
        setPrevImage(m_ImagePanel.getImage());
        m_ImageScrollPane = new JScrollPane(m_ImagePanel);
        getContentPane().add(m_ImageScrollPane);
        m_Parent = f;
        try {
            // Places the scroll pane in the centre region of the content pane.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Without an image there is nothing to fit, so a fixed 300x300 frame is used.
        if (i != null){
            setInternalFrameSize();
        }else{
            setSize(300,300);
        }
        // Each new frame is offset 10 pixels from the last; the third frame opens at (20, 20).
        setLocation(10*OpenFrameCount, 10*OpenFrameCount);
        OpenFrameCount++;
        setVisible(true);

    }

    /**
     * sets the image that is to be displayed by this frame
     * @param im the image to be displayed
     * @param fitImage if set to true and no image is shown yet, the frame
     * is sized to the image panel
     * @see #setImageMaintainOriginalRatio(Image)
     */
    public void setImage(Image im, boolean fitImage){
        // The current image is recorded for undo only if one exists. fitImage takes effect only
        // when no image was shown, and the frame is sized from the panel once the new image is
        // set.
        if(m_ImagePanel.getImage()!=null){
            setUndo(m_ImagePanel.getImage());
            fitImage = false;
        }
        m_ImagePanel.setImage(im);
        if(fitImage){
            setInternalFrameSize();
        }
        m_ImageScrollPane.repaint();
    }

    /**
     *this is the same as the previous method with the fitImage
     *attribute set to true
     */
    public void setImage(Image im){
        setImage(im, true);
    }

    /**
     * sets the image that is to be displayed to the image panel
     * but does no scaling down or scaling up to fit the default image panel size
     */
    public void setImageMaintainOriginalRatio(Image im){
        setImageMaintainOriginalRatio(im, true);

    }

    /**
     * Passing false replaces the image without recording an undo step.
     */
    public void setImageMaintainOriginalRatio(Image im, boolean isUndoed ){
        if(m_ImagePanel.getImage()!=null){
            if (isUndoed)
                setUndo(m_ImagePanel.getImage());
        }
        m_ImagePanel.setImageMaintainOrginalRatio(im);
        m_ImageScrollPane.repaint();

    }

    /**
     * A new undo step makes any pending redo invalid, so the redo flag is cleared.
     */
    public void setUndo(Image image){
        setPrevImage(image);
        m_ImageFile.setUndo(true);
        m_ImageFile.setRedo(false);
    }

    /**
     * returns the image represented by this imageframe
     */
    public Image getImage(){
        return m_ImagePanel.getImage();
    }
    /**
     * returns the graphics associated with the image
     */
    public Graphics getImageGraphics(){
        Graphics g = m_ImagePanel.getGraphics();
        m_ImagePanel.paint(g);
        return g;
    }

    /**
     * returns the image panel
     */
    public ImagePanel getImagePanel(){
        return m_ImagePanel;
    }
    /**
     * returns the image file object that contains the meta information
     * of this image
     */
    public ImageFile getImageFile(){
        return m_ImageFile;
    }
    /**
     * changes the image file object and sets the title of this frame with
     * the name of the file
     */
    public void setImageFile(ImageFile m_ImageFile) {
        this.m_ImageFile = m_ImageFile;
        this.setTitle(this.m_ImageFile.getName());
    }

    private void jbInit() throws Exception {
        getContentPane().add(m_ImageScrollPane, BorderLayout.CENTER);
    }

    /**
     * Successive calls give "Untitled0", "Untitled1" and so on.
     */
    public static  String getUntitled(){
        return new StringBuffer("Untitled").append(UntitledCount++).toString();
    }

    public void setDimensionMaintainRatio(int width, int height){
        m_ImagePanel.setDimensionMaintainRatio(width, height);
        this.setLocation(10, 10);
        // With the Metal extras, a 200x100 panel gives a 213x138 frame.
        this.setSize(m_ImagePanel.m_Width+PANELOFFSETX+EXTRAX, m_ImagePanel.m_Height+PANELOFFSETY + EXTRAY);
    }

    public void setDimensionBy(double dfx, double dfy){
        m_ImagePanel.setDimensionBy(dfx, dfy);
        // The frame is un-maximized first, so the explicit size is not overridden by the maximized
        // bounds.
        setMaximum(false);
        this.setSize(m_ImagePanel.m_Width+PANELOFFSETX+EXTRAX, m_ImagePanel.m_Height+PANELOFFSETY + EXTRAY);
    }

    /**
     * Only the panel scale is reset; the frame keeps its current size.
     */
    public void restoreOriginalImageRatio(){
        m_ImagePanel.setDimensionBy(1.0, 1.0);
    }


    public void zoomIn(){
        m_ImagePanel.zoomIn();
        setMaximum(false);
        setInternalFrameSize();

    }

    public void zoomOut(){
        m_ImagePanel.zoomOut();
        setMaximum(false);
        setInternalFrameSize();

    }

    public void resetImageSize(){
        m_ImagePanel.resetImageSize();
        setMaximum(false);
        setInternalFrameSize();
    }

    /**
     * Each side of the panel is padded up to at least 20 pixels. A 12-pixel-wide panel gets ix =
     * 8, giving a frame width of 12 + 6 + 7 + 8 = 33.
     */
    public void setInternalFrameSize(){
        int ix= 0, iy = 0;
        if(m_ImagePanel.m_Width<20){
            ix =  20 - m_ImagePanel.m_Width;
        }else{
            ix = 0;
        }

        if (m_ImagePanel.m_Height<20){
            iy = 20 - m_ImagePanel.m_Height;
        }else{
            iy = 0;
        }
        setSize( m_ImagePanel.m_Width+PANELOFFSETX+EXTRAX+ix, m_ImagePanel.m_Height+PANELOFFSETY + EXTRAY+iy );
    }

    public void setPrevImage(Image image){
        // Use after finalize only prints a stack trace; the method still carries on.
        if(finalized){
            try{
                throw new Exception("error!!!");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // The image being replaced is written to disk on a background thread. Its path is pushed
        // onto UndoStack only when the write finishes, after the writes started before it.
        waitForUndoThread();
        if(m_PrevImage!=null){
            m_UndoThread = new SaveImageThread(this, m_PrevImage, this);
            m_UndoThread.start();
        }
        m_PrevImage = image;
    }

    /**
     * waits until the last undo file is written or read back
     */
    void waitForUndoThread(){
        try{
            if(m_UndoThread!=null)
                m_UndoThread.join();
        }catch(InterruptedException e){
        }
    }

    /**
     * helper class used to save the image files
     * The pixels of an image are written to a temporary file whose path
     * is pushed onto the undo stack to save memory
     */
    public static class SaveImageThread extends Thread{
        Image image;
        JComponent im;
        final InternalImageFrame frame;
        SaveImageThread(InternalImageFrame frame, Image image, JComponent im){
            this.frame = frame;
            this.image = image;
            this.im = im;
            this.setPriority(Thread.NORM_PRIORITY-1);
        }
        public void run(){
            try{
                // The file is also removed at JVM exit if nothing deletes it earlier.
                File f = File.createTempFile("jpimage", ".tmp");
                f.deleteOnExit();
                PixelGrabber grabber;
                int w = image.getWidth(null);
                int h = image.getHeight(null);
                // The image width and height must already be known. The buffer holds one int per
                // pixel, so a 640x480 image needs 307200 ints.
                int[] buf = new int[w*h];
                grabber = new PixelGrabber(image, 0,0, w, h, buf, 0, w);
                grabber.grabPixels();
                JPhotoImage jimage = new JPhotoImage();
                jimage.pixels = buf;
                jimage.w = w;
                jimage.h = h;
                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
                try{
                    out.writeObject(jimage);
                }finally{
                    out.close();
                }
                frame.UndoStack.push(f.getAbsolutePath());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * helper class used to load the image files
     * The most recently saved temporary file is popped from the undo stack,
     * read back as the previous image and deleted
     */
    public static class LoadImageThread extends Thread{
        final InternalImageFrame frame;
        LoadImageThread(InternalImageFrame frame){
            this.frame= frame;
        }
        public void run(){
            // The caller checks that the stack is not empty. m_PrevImage is replaced only when
            // this thread finishes, not when the undo call returns.
            String file = (String)frame.UndoStack.pop();
            try (FileInputStream istream = new FileInputStream(file);
                 ObjectInputStream in = new ObjectInputStream(istream)) {
                JPhotoImage in_img = (JPhotoImage)in.readObject();
                frame.m_PrevImage = ImagerGlobal.createImage(in_img.pixels, in_img.w, in_img.h);
            }catch (Exception e) {
                e.printStackTrace();
            }
            new File(file).delete();
        }
    }


    /**
     * performs the undo operation
     */
    public void performUndo(){
        // Undo: the shown image moves to the redo buffer and m_PrevImage is shown. The next older
        // state is then reloaded from disk, or cleared when none is left.
        waitForUndoThread();
        Image temp = m_PrevImage;
        m_RedoImage = m_ImagePanel.getImage();
        m_ImagePanel.setImageMaintainOrginalRatio(temp);
        if(!UndoStack.isEmpty()){
            m_UndoThread = new LoadImageThread(this);
            m_UndoThread.start();
        }else{
            m_PrevImage = null;
        }

    }

    /**
     * performs the redo operation based on the information present in the redo buffer
     */
    public void performRedo(){
        // Only one redo level exists: the current image becomes m_PrevImage, the older state it
        // replaces goes back to disk, and the redo buffer is emptied.
        setPrevImage(m_ImagePanel.getImage());
        m_ImagePanel.setImageMaintainOrginalRatio(m_RedoImage);
        m_RedoImage = null;
    }

    /**
     * returns true if a UNDO operation can be performed
     */
    public boolean canUndo(){
        // Looks only at the on-disk stack, so this returns false even while m_PrevImage still
        // holds an image.
        return !(UndoStack.isEmpty());
    }


    /**
     * forwards a mouse event from a child component to this frame
     */
    private void captureEvents(MouseEvent evt) {
        Component aComp = (Component)evt.getSource();


        // Converts the event coordinates from the child to this frame, then gives the child the
        // frame's cursor.
        dispatchEvent(SwingUtilities.convertMouseEvent(aComp,evt,this));
        aComp.setCursor(getCursor());


    }

    /**
     * prints the image and, if selected in the print options, its file name
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        int result =  this.m_ImagePanel.print(graphics, pageFormat, pageIndex);

        // The name is drawn 10 pixels above the bottom of the imageable height. If the path option
        // is off, the text starts with the separator, for example "/photo.jpg".
        if(PrintImage.PrintOption !=null && PrintImage.PrintOption.m_isDisplayFilenameCheckBox.isSelected()){
            graphics.drawString(new StringBuffer(PrintImage.PrintOption.m_isDisplayFilepathCheckBox.isSelected() ?
                                                 this.m_ImageFile.getParentFile().getAbsolutePath() : "").append(File.separator).append(this.m_ImageFile.getName()).toString(), 10 , (int)pageFormat.getImageableHeight()-10);
        }
        return result;
    }

    /**
     * returns the number of pages that this instance is able to print on
     * @param pageFormat the current page format object
     * @return the number of pages of the image panel
     */
    public int getNumPages(PageFormat pageFormat){
        return this.m_ImagePanel.getNumPages(pageFormat);
    }

    /**
     * returns true if the image is not enlarged or shrunk
     */
    public boolean isImageNormalViewed(){
        return m_ImagePanel.isImageNormalViewed();
    }

    /**
     * returns the x co-ordinate of the view port
     */
    public int getViewPortX(){
        return this.m_ImageScrollPane.getViewport().getViewPosition().x;
    }
    /**
     * returns the y co-ordinate of the view port
     */
    public int getViewPortY(){
        return this.m_ImageScrollPane.getViewport().getViewPosition().y;
    }

    public void setMaximum(boolean maximum){
        // Maximizing first resets the panel to 1.0 scale. A vetoed change is ignored and the frame
        // stays as it was.
        if (maximum){
            this.m_ImagePanel.setDimensionBy(1.0, 1.0);

        }
        try{
            super.setMaximum(maximum);
        }catch(PropertyVetoException e){
        }
    }
    /**
     * cleans up the resources used by this instance
     */
    public void finalize(){
        try{

            // Deletes every temporary undo file and drops image references. Any Throwable is
            // swallowed, and the finalized flag is set afterwards either way.
            super.finalize();
            m_PrevImage = null;
            m_RedoImage = null;
            m_ImagePanel.m_Image = null;
            m_ImageFile = null;
            while(!UndoStack.isEmpty()){
                File file = new File((String)UndoStack.pop());
                file.delete();
            }
        }catch(Throwable t){
        }
        finalized = true;
    }

    public Image getSelectedImageRegion(){
        // For a movable text selection, the text is first embedded into the image and the whole
        // image is returned. Any other movable selection returns only its own image.
        if(this.m_ImagePanel.getDraggable().isMoveable()){
            if(m_ImagePanel.getDraggable().isTextSelection()){
                m_ImagePanel.embeddDraggable();
                return getImage();
            }else{
                return m_ImagePanel.getDraggable().getImage();
            }
        }else{
            return getImage();
        }
    }

    public Image getOriginalImage(){

        waitForUndoThread();
        // With no saved files, m_PrevImage is the oldest state and may be null.
        if(UndoStack.size()==0){
            return m_PrevImage;
        }
        // firstElement is the bottom of the stack, which is the earliest saved state. The file is
        // read but not removed, and a read failure returns null.
        String file = (String)UndoStack.firstElement();
        try (FileInputStream istream = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(istream)) {
            JPhotoImage in_img = (JPhotoImage)in.readObject();
            return ImagerGlobal.getBufferedImage(ImagerGlobal.createImage(in_img.pixels, in_img.w, in_img.h), this);

        }catch(Exception e){
            return null;
        }
    }

    public void setSaved(boolean saved){
        m_ImageFile.setSaved(saved);
        // " *" is appended at most once, and saving again does not remove it.
        if(!saved && !getTitle().endsWith("*")){
            setTitle(new StringBuffer(getTitle()).append(" *").toString());

        }
    }

    public boolean isUndoStackEmpty(){
        return UndoStack.isEmpty();
    }




}
