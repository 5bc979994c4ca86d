package imager.components.dialogs;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The base of every dialog of the program.
 */
public class JPhotoDialog extends JDialog
{
	public JPhotoDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}
}
