/*
 * Checks ExifDisplayer against the exif.jpg test resource. The parsed tags become rows of
 * directory, tag name and value. Given file names ending in .htm, .xml and .txt, generateExifHTML
 * must write an escaped HTML table, XML with one tag element per row, and tab-separated text.
 */
package imager.exif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

public class ExifDisplayerTest {

    // exif.jpg: 8x8 JPEG with Make "Acme Cam" and Model "X<1> & Co".
    ExifDisplayer read() throws Exception {
        // The resource is looked up next to this class on the classpath, and toURI turns its URL
        // into a file path.
        return new ExifDisplayer(null, new File(getClass().getResource("exif.jpg").toURI()));
    }

    @Test
    public void readsTagsIntoRows() throws Exception {
        Object[][] rows = read().m_Rows;
        StringBuffer sb = new StringBuffer();
        // Each row is joined as directory|name|value plus a newline, so one indexOf matches a
        // whole row rather than pieces of two rows.
        for (int i = 0; i < rows.length; i++)
            sb.append(rows[i][0]).append('|').append(rows[i][1]).append('|').append(rows[i][2]).append('\n');
        assertTrue(sb.toString(), sb.indexOf("Exif IFD0|Make|Acme Cam\n") >= 0);
        assertTrue(sb.toString(), sb.indexOf("Exif IFD0|Model|X<1> & Co\n") >= 0);
    }

    @Test
    public void writesHtmlXmlAndText() throws Exception {
        ExifDisplayer exif = read();
        File dir = Files.createTempDirectory("exif").toFile();
        String[] ext = { ".htm", ".xml", ".txt" };
        String[] out = new String[3];
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "e" + ext[i]);
            exif.generateExifHTML(f.getPath());
            out[i] = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            f.delete();
        }
        dir.delete();
        // In the HTML output the model's <, > and & must appear as entities, while the text output
        // keeps them raw.
        assertTrue(out[0], out[0].indexOf("<tr><td>Exif IFD0</td><td>Model</td><td>X&lt;1&gt; &amp; Co</td></tr>") >= 0);
        assertTrue(out[0], out[0].indexOf("<td>Acme Cam</td>") >= 0);
        assertTrue(out[2], out[2].indexOf("Exif IFD0\tModel\tX<1> & Co\n") >= 0);
        assertTrue(out[2], out[2].indexOf("Exif IFD0\tMake\tAcme Cam\n") >= 0);
        // Parsing fails on malformed XML, and getTextContent undoes the escaping, so the values
        // are compared with the raw strings.
        NodeList tags = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(out[1].getBytes("UTF-8")))
                .getElementsByTagName("tag");
        // Every row read from the image must give exactly one tag element.
        assertEquals(exif.m_Rows.length, tags.getLength());
        StringBuffer xml = new StringBuffer();
        for (int i = 0; i < tags.getLength(); i++) {
            org.w3c.dom.Element e = (org.w3c.dom.Element) tags.item(i);
            xml.append(e.getAttribute("name")).append('=').append(e.getTextContent()).append('\n');
        }
        assertTrue(xml.toString(), xml.indexOf("Make=Acme Cam\n") >= 0);
        assertTrue(xml.toString(), xml.indexOf("Model=X<1> & Co\n") >= 0);
    }
}
