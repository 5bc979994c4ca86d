package imager;

import imager.components.dialogs.GIFAnimatorFrame;

public final class JPhotoBrush {

	/**
	 * the main method. Instantiates an instance of <code>Imager</code>
	 * passes the command line arguments to it.
	 * Checks if java version 1.3 or higher is being used, else prints an error message.
	 * If the first argument is -batch, launches <code>BatchOpPanel</code>;
	 * if it is -anim, launches <code>GIFAnimatorFrame</code>
	 * @see Imager
	 * @see BatchOpPanel
	 */
	public static void main(String[] args) {
		String version = System.getProperty("java.version");
		// An old Java version only produces a message; startup continues regardless.
		if (version.startsWith("1.0") || version.startsWith("1.1") || version.startsWith("1.2")) {
			System.out.println(new StringBuffer("JPhotoBrush Pro requires Java version 1.3 or higher to run.\nYou have java version ").append(version).append(".")
							   .append("\nPlease install Java version 1.3 or higher to run JPhotoBrush Pro.").toString());

		}
		// The first argument selects the mode, and the full argument array, flag included, is
		// passed on.
		if (args.length > 0 && args[0].equalsIgnoreCase("-batch")) {
			BatchOpPanel.main(args);
		}else if(args.length > 0 && args[0].equalsIgnoreCase("-anim")){
			GIFAnimatorFrame.main(args);
		}
		else {
			new Imager(args);
		}
		System.gc();
	}


}
