/*
 * An internal frame whose content pane accepts dropped files and passes them to the Imager:
 * folders and .jar or .zip files become the browser folder, and any other file is opened as an
 * image. Only the Imager constructor installs the panel as the content pane and sets m_Imager.
 * setDropTarget registers on whatever content pane the frame has at that moment, so it must run
 * after the content pane is set.
 */
package imager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JInternalFrame;

public class DropEnabledInternalFrame extends JInternalFrame
{
	DropEnabledImagePanel m_DropEnabledImagePanel;
	Imager m_Imager;
	public DropEnabledInternalFrame()
	{
		m_DropEnabledImagePanel = new DropEnabledImagePanel(this,this);
	}

	public DropEnabledInternalFrame(Imager _Imager)
	{
		m_Imager=_Imager;
		m_DropEnabledImagePanel = new DropEnabledImagePanel(this,this);
		setContentPane(m_DropEnabledImagePanel);
	}
	
	public void setDropTarget()
	{
		m_DropEnabledImagePanel.setDropTarget();
	}

	static class DropEnabledImagePanel extends DropEnabledPanel
	{
		DropEnabledInternalFrame m_Owner;
		/**
		 * Both constructors pass the same frame for frame and m_Owner.
		 */
		final DropEnabledInternalFrame frame;
		DropEnabledImagePanel(DropEnabledInternalFrame dif,DropEnabledInternalFrame _owner)
		{
			frame = dif;
			m_Owner = _owner;		
		}
		public void setDropTarget()
		{
			dropTarget = new DropTarget(m_Owner.getContentPane(),this);
		}

		// overridden from DropEnabledPanel
		public synchronized void drop(DropTargetDropEvent dtde)
		{
			try
			{
				Transferable transferable = dtde.getTransferable();
				if(transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
				{
					// The drop is accepted before the file list is read.
					dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					java.util.List files = (java.util.List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
					// Each dropped file is taken in turn.
					for(int i=0;i<files.size();i++)
					{
						String filename = ((File)files.get(i)).getPath();
						File open = new File(filename);
						if(open.isDirectory())
						{
							frame.m_Imager.setBrowserFolder(filename);
						}
						else
						{
							// The extension check is case-sensitive, so an archive ending in .ZIP
							// is passed to setImage.
							if(filename.endsWith(".jar")||filename.endsWith(".zip"))
								frame.m_Imager.setBrowserFolder(filename);
							else
								frame.m_Imager.setImage(open);
						}
					}
					dtde.getDropTargetContext().dropComplete(true);
				}
				else
				{
					dtde.rejectDrop();
				}
			}catch (IOException io)
			{
				// A read failure prints the trace and rejects the drop.
				io.printStackTrace();
				dtde.rejectDrop();
			}catch (UnsupportedFlavorException ufe)
			{
				ufe.printStackTrace();
				dtde.rejectDrop();
			}
		}
	}
}
