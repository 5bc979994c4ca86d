package imager.exif;

import imager.components.dialogs.ExifDisplayDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;

/**
 * Reads the metadata (Exif and the other directories) of an image file and shows it in an
 * ExifDisplayDialog, which can export it as HTML, XML or text.
 */
public class ExifDisplayer {

    JFrame m_Owner;
    File m_File;
    /**
     * One row per tag: directory name, tag name, description.
     */
    Object[][] m_Rows = new Object[0][];
    /**
     * Why the file could not be read, or null.
     */
    String m_Error;

    public ExifDisplayer(JFrame owner, File file) {
        m_Owner = owner;
        m_File = file;
        try {
            Metadata metadata = ImageMetadataReader.readMetadata(file);
            Vector rows = new Vector();
            Iterator dirs = metadata.getDirectories().iterator();
            while (dirs.hasNext()) {
                Directory directory = (Directory) dirs.next();
                Iterator tags = directory.getTags().iterator();
                while (tags.hasNext()) {
                    Tag tag = (Tag) tags.next();
                    String description = tag.getDescription();
                    // The table asks row 0 for each column's class, so no cell may be null.
                    rows.addElement(new Object[] { directory.getName(), tag.getTagName(),
                            description == null ? "" : description });
                }
            }
            m_Rows = new Object[rows.size()][];
            rows.copyInto(m_Rows);
        } catch (Exception e) {
            m_Error = e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    /**
     * Shows the tags, or a message when the file could not be read or holds none.
     */
    public void showDialog() {
        if (m_Error != null) {
            // An image not saved yet has no file.
            JOptionPane.showMessageDialog(m_Owner, new StringBuffer("Cannot read the Exif information of ")
                    .append(m_File == null ? "an image without a file" : m_File.getName()).append(":\n").append(m_Error).toString(),
                    "Exif Info", JOptionPane.ERROR_MESSAGE);
        } else if (m_Rows.length == 0) {
            JOptionPane.showMessageDialog(m_Owner, new StringBuffer("No Exif information found in ")
                    .append(m_File.getName()).toString(), "Exif Info", JOptionPane.INFORMATION_MESSAGE);
        } else {
            new ExifDisplayDialog(m_Owner, this, m_Rows, m_File.getName()).setVisible(true);
        }
    }

    /**
     * Writes the rows to path: as XML for .xml, as tab separated text for .txt, else as an HTML
     * table.
     */
    public void generateExifHTML(String path) {
        String lower = path.toLowerCase();
        StringBuffer sb = new StringBuffer();
        if (lower.endsWith(".xml")) {
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<exif file=\"")
                    .append(escape(m_File.getName())).append("\">\n");
            for (int i = 0; i < m_Rows.length; i++) {
                sb.append("  <tag directory=\"").append(escape((String) m_Rows[i][0]))
                        .append("\" name=\"").append(escape((String) m_Rows[i][1])).append("\">")
                        .append(escape((String) m_Rows[i][2])).append("</tag>\n");
            }
            sb.append("</exif>\n");
        } else if (lower.endsWith(".txt")) {
            sb.append("Exif Info for ").append(m_File.getName()).append("\n\n");
            for (int i = 0; i < m_Rows.length; i++) {
                sb.append(m_Rows[i][0]).append('\t').append(m_Rows[i][1]).append('\t')
                        .append(m_Rows[i][2]).append('\n');
            }
        } else {
            String title = escape(new StringBuffer("Exif Info for ").append(m_File.getName()).toString());
            sb.append("<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>").append(title)
                    .append("</title>\n</head>\n<body>\n<h3>").append(title)
                    .append("</h3>\n<table border=\"1\">\n<tr><th>Directory</th><th>Name</th><th>Description</th></tr>\n");
            for (int i = 0; i < m_Rows.length; i++) {
                sb.append("<tr><td>").append(escape((String) m_Rows[i][0])).append("</td><td>")
                        .append(escape((String) m_Rows[i][1])).append("</td><td>")
                        .append(escape((String) m_Rows[i][2])).append("</td></tr>\n");
            }
            sb.append("</table>\n</body>\n</html>\n");
        }
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            writer.write(sb.toString());
            writer.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(m_Owner, new StringBuffer("Cannot write ").append(path)
                    .append(":\n").append(e.getMessage()).toString(), "Exif Info", JOptionPane.ERROR_MESSAGE);
        }
    }

    static String escape(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&')
                sb.append("&amp;");
            else if (c == '<')
                sb.append("&lt;");
            else if (c == '>')
                sb.append("&gt;");
            else if (c == '"')
                sb.append("&quot;");
            else if (c == '\'')
                sb.append("&#39;");
            else if (c < ' ' && c != '\t' && c != '\n' && c != '\r')
                // Not allowed in XML; some maker notes hold such bytes.
                sb.append(' ');
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
