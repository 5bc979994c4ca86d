package imager;

import java.awt.Component;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;

/**
 * Prints an ImagePrintable, page by page, through a PrinterJob. PrintOption holds the options
 * dialog whose boxes the printables read while they print.
 */
public class PrintImage implements Pageable
{
	public static PrintOptionDialog PrintOption;

	ImagePrintable m_Printable;
	PageFormat m_PageFormat = new PageFormat();

	public PrintImage(ImagePrintable printable)
	{
		m_Printable = printable;
	}

	public static PrintOptionDialog getPrintOption()
	{
		return PrintOption;
	}

	public int getNumberOfPages()
	{
		return m_Printable.getNumPages(m_PageFormat);
	}

	public PageFormat getPageFormat(int pageIndex)
	{
		return m_PageFormat;
	}

	public Printable getPrintable(int pageIndex)
	{
		return m_Printable;
	}

	/**
	 * Shows the print dialog and prints on the printer chosen there, with the page set up there;
	 * a failure is shown in a message.
	 */
	public void startPrinting()
	{
		try
		{
			PrinterJob job = PrinterJob.getPrinterJob();
			PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
			m_PageFormat = job.getPageFormat(attributes);
			job.setPageable(this);
			if (job.printDialog(attributes))
			{
				// the orientation, paper and margins chosen in the dialog
				m_PageFormat = job.getPageFormat(attributes);
				job.print(attributes);
			}
		}catch(Exception e)
		{
			JOptionPane.showMessageDialog(m_Printable instanceof Component ? (Component)m_Printable : null,
					new StringBuffer("The image could not be printed: ").append(e.getMessage()).toString(),
					"Print", JOptionPane.ERROR_MESSAGE);
		}
	}
}
