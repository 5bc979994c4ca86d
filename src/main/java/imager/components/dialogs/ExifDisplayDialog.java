/*
 * Dialog that lists Exif entries in a three-column table and offers buttons to save them through
 * the ExifDisplayer. The rows go into a JTableModel wrapped by a JTableComponent built from that
 * model, so no colour renderer is installed and every column stays read-only. Each save button
 * opens one shared JFileChooser, preset with a filter and a default name taken from the image
 * name. It makes sure the chosen path ends with the matching extension, then passes the path to
 * exifDisplayer. addData lets the same dialog be refilled with new rows.
 */
package imager.components.dialogs;

import imager.ImagerGlobal;
import imager.components.JTableComponent;
import imager.components.JTableModel;
import imager.exif.ExifDisplayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ExifDisplayDialog
    extends JPhotoDialog {

    Component owner;
    ExifDisplayer exifDisplayer;
    /**
     * One chooser serves all three saves, so it keeps its last directory between them.
     */
    JFileChooser saveFileChooser;
    String filename;
    JButton closeButton;
    JButton htmlButton;
    JButton xmlButton;
    JButton textButton;
    JTableComponent exifTable;
    JTableModel exifTableModel;

    public ExifDisplayDialog(JFrame jframe, ExifDisplayer exifdisplayer, Object rows[][], String imageName)
    {
        super(jframe, new StringBuffer().append("Exif Info for ").append(imageName).toString(), true);
        owner = jframe;
        exifDisplayer = exifdisplayer;
        // The base name stops at the first dot, so "a.b.jpg" gives "a"; a name with no dot is used
        // whole.
        int dotIndex = imageName.indexOf('.');
        if(dotIndex != -1)
            filename = imageName.substring(0, dotIndex);
        else
            filename = imageName;
        saveFileChooser = new JFileChooser();
        String columnNames[] = {
            " ", "Name", "Description"
        };
        exifTableModel = new JTableModel(rows, columnNames);
        // Built from the model, so changes to exifTableModel show directly in the table.
        exifTable = new JTableComponent(exifTableModel);
        getContentPane().setLayout(new BorderLayout());
        JPanel jpanel = new JPanel();
        htmlButton = new JButton("Generate HTML");
        htmlButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                generateHtml();
            }

        });
        jpanel.add(htmlButton);
        xmlButton = new JButton("Generate XML");
        xmlButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                generateXml();
            }

        });
        jpanel.add(xmlButton);
        textButton = new JButton("Generate Text");
        textButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                generateText();
            }

        });
        jpanel.add(textButton);
        closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                setVisible(false);
            }

        });
        jpanel.add(closeButton);
        getContentPane().add(jpanel, BorderLayout.SOUTH);
        getContentPane().add(exifTable);
        setSize(500, 500);
        setLocationRelativeTo(jframe);
    }

    public void addData(Object rows[][])
    {
        // Clears first so that old rows do not remain. rows must not be null, and each addRow
        // fires its own insert event.
        exifTableModel.clearTableData();
        for(int i = 0; i < rows.length; i++)
            exifTableModel.addRow(rows[i]);

    }

    private void generateHtml()
    {
        saveFileChooser.setFileFilter(ImagerGlobal.htmlFileFilter);
        // The suggested file is the base name plus the extension, resolved against the chooser's
        // current directory.
        saveFileChooser.setSelectedFile(new File(new StringBuffer(filename).append(".htm").toString()));
        // A cancelled dialog writes nothing.
        if(saveFileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            String path = saveFileChooser.getSelectedFile().getAbsolutePath();
            // The check is case-sensitive, so "x.HTML" gets ".htm" appended and becomes
            // "x.HTML.htm".
            if(!path.endsWith(".htm") && !path.endsWith(".html"))
                path = new StringBuffer(path).append(".htm").toString();
            exifDisplayer.generateExifHTML(path);
        }
    }

    private void generateXml()
    {
        saveFileChooser.setFileFilter(ImagerGlobal.xmlFileFilter);
        saveFileChooser.setSelectedFile(new File(new StringBuffer(filename).append(".xml").toString()));
        if(saveFileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            String path = saveFileChooser.getSelectedFile().getAbsolutePath();
            // As in generateHtml, a path not ending in ".xml" gets the extension appended; a
            // cancelled chooser writes nothing.
            if(!path.endsWith(".xml"))
                path = new StringBuffer(path).append(".xml").toString();
            exifDisplayer.generateExifHTML(path);
        }
    }

    private void generateText()
    {
        saveFileChooser.setFileFilter(ImagerGlobal.textFileFilter);
        saveFileChooser.setSelectedFile(new File(new StringBuffer(filename).append(".txt").toString()));
        if(saveFileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            String path = saveFileChooser.getSelectedFile().getAbsolutePath();
            // A path not ending in ".txt" gets the extension appended, so "notes" becomes
            // "notes.txt".
            if(!path.endsWith(".txt"))
                path = new StringBuffer(path).append(".txt").toString();
            exifDisplayer.generateExifHTML(path);
        }
    }

}
