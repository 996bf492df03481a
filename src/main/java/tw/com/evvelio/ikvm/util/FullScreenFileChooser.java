package tw.com.evvelio.ikvm.util;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFileChooser;

public class FullScreenFileChooser {
	/**
	 * Lets the user choose a file above the viewer's frame.
	 * @return the chosen file's path, null when none was chosen
	 */
	public static String showOpenDialog(Component parent, Frame frame, String currentDirectory) {
		JFileChooser fc = new JFileChooser(currentDirectory);

		if(fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		return fc.getSelectedFile().getPath();
	}
}
