package imager;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Something printable that knows how many pages it needs for a page format.
 */
public interface ImagePrintable extends Printable
{
	int getNumPages(PageFormat pageFormat);
}
