package imager;

import javax.swing.JFileChooser;

// File chooser meant for picking folders; which child component is removed depends on the JVM version.
class FolderChooser extends JFileChooser
{
	FolderChooser()
	{
		// If the index is absent, the exception is ignored and the chooser stays unchanged.
		try
		{
			String v = System.getProperty("java.version");
			if(v.startsWith("1.3"))
				remove(5);
			else
				remove(2);
		}catch(Exception e){}; 
	}
}
