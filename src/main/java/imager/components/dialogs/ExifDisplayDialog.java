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
    JFileChooser saveFileChooser;
    String filename;
    JButton closeButton;
    JButton htmlButton;
    JButton xmlButton;
    JButton textButton;
    JTableComponent exifTable;
    JTableModel exifTableModel;

    public ExifDisplayDialog(JFrame jframe, ExifDisplayer exifdisplayer, Object aobj[][], String s)
    {
        // Modal; jframe also anchors the file chooser and the dialog position.
        super(jframe, new StringBuffer().append("Exif Info for ").append(s).toString(), true);
        owner = jframe;
        exifDisplayer = exifdisplayer;
        // Base name stops at the first dot: "photo.2.jpg" gives "photo", offered as "photo.htm",
        // "photo.xml" or "photo.txt".
        int i = s.indexOf('.');
        if(i != -1)
            filename = s.substring(0, i);
        else
            filename = s;
        saveFileChooser = new JFileChooser();
        String as[] = {
            " ", "Name", "Description"
        };
        // All three columns start read-only.
        exifTableModel = new JTableModel(aobj, as);
        // This constructor adds no Color renderer or editor.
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

    public void addData(Object aobj[][])
    {
        // Replaces all rows; each addRow fires its own insert event.
        exifTableModel.clearTableData();
        for(int i = 0; i < aobj.length; i++)
            exifTableModel.addRow(aobj[i]);

    }

    private void generateHtml()
    {
        saveFileChooser.setFileFilter(ImagerGlobal.htmlFileFilter);
        saveFileChooser.setSelectedFile(new File(new StringBuffer(filename).append(".htm").toString()));
        // A cancelled dialog writes nothing.
        if(saveFileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            String s = saveFileChooser.getSelectedFile().getAbsolutePath();
            // An extension is appended only when missing: "/x/photo" becomes "/x/photo.htm", while
            // ".html" is kept.
            if(!s.endsWith(".htm") && !s.endsWith(".html"))
                s = new StringBuffer(s).append(".htm").toString();
            exifDisplayer.generateExifHTML(s);
        }
    }

    private void generateXml()
    {
        saveFileChooser.setFileFilter(ImagerGlobal.xmlFileFilter);
        saveFileChooser.setSelectedFile(new File(new StringBuffer(filename).append(".xml").toString()));
        if(saveFileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            String s = saveFileChooser.getSelectedFile().getAbsolutePath();
            if(!s.endsWith(".xml"))
                s = new StringBuffer(s).append(".xml").toString();
            exifDisplayer.generateExifHTML(s);
        }
    }

    private void generateText()
    {
        saveFileChooser.setFileFilter(ImagerGlobal.textFileFilter);
        saveFileChooser.setSelectedFile(new File(new StringBuffer(filename).append(".txt").toString()));
        if(saveFileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            String s = saveFileChooser.getSelectedFile().getAbsolutePath();
            if(!s.endsWith(".txt"))
                s = new StringBuffer(s).append(".txt").toString();
            exifDisplayer.generateExifHTML(s);
        }
    }

}
