package imager;

import javax.swing.JPanel;

public class ColorStatusPanel extends JPanel
{
	/**
	 * The edition the program runs as, the same as Imager.getAppType(): 0 is the trial.
	 */
	public static int getVersion()
	{
		return Imager.getAppType();
	}
}
