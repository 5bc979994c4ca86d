package imager;

import java.io.File;

/**
 * The file of an image frame, with its saved state and whether an undo or a redo is pending.
 */
public class ImageFile extends File
{
	boolean m_Saved;
	boolean m_Undo;
	boolean m_Redo;

	public ImageFile(File file)
	{
		super(file.getPath());
	}

	public void setSaved(boolean saved)
	{
		m_Saved = saved;
	}

	public boolean isSaved()
	{
		return m_Saved;
	}

	public void setUndo(boolean undo)
	{
		m_Undo = undo;
	}

	public void setRedo(boolean redo)
	{
		m_Redo = redo;
	}
}
