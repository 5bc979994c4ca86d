/*
 * A base panel that registers itself as its own drop-target listener and accepts copy drags on
 * enter and over, leaving the handling of the drop to subclasses.
 */
package imager;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JPanel;

public abstract class DropEnabledPanel extends JPanel implements DropTargetListener
{
	DropTarget dropTarget;
	/**
	 * No drop is received until this creates the DropTarget.
	 */
	public void setDropTarget()
	{
		dropTarget = new DropTarget(this,this);
	}

	public void dragOver(DropTargetDragEvent e)
	{
		e.acceptDrag(DnDConstants.ACTION_COPY);
	}

	// not used
	public void dragExit(DropTargetEvent e)
	{}

	// not used
	public void dropActionChanged(DropTargetDragEvent e)
	{}

	public abstract void drop(DropTargetDropEvent e);

	public void dragEnter(DropTargetDragEvent e)
	{e.acceptDrag(DnDConstants.ACTION_COPY);}

}
