/*
 * Makes a clickable link label: setLink stores the target and shows it as the tooltip, and each
 * click hands it to the desktop browser.
 */
package imager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A label that opens its link in the browser when clicked, where the desktop allows it.
 */
public class URLLabel extends JLabel
{
	String m_Link;

	public URLLabel()
	{
		setForeground(Color.blue);
		setHorizontalAlignment(SwingConstants.CENTER);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				openLink();
			}
		});
	}

	public void setLink(String link)
	{
		m_Link = link;
		setToolTipText(link);
	}

	void openLink()
	{
		try
		{
			// With no link or no browse support a click does nothing; a malformed link or a failed
			// browse is printed and dropped.
			if (m_Link != null && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(m_Link));
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
