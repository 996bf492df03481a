/*
 * A fixed-size frame that holds the MyKeyboardPanel and keeps the RemoteVideo in a public field,
 * which the panel's timer reaches through the panel's parent.
 */
package tw.com.evvelio.ikvm.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.bean.KVMInfoRepository;

/**
 * The window of the on-screen keyboard.
 */
public class onScreenKeyboard extends JFrame {
	private static final long serialVersionUID = 1L;

	public RemoteVideo video;
	public MyKeyboardPanel keyboardPanel;

	public onScreenKeyboard(RemoteVideo video, InfoRepository infoRepository, KVMInfoRepository kvmInfoRepository) {
		this.video = video;
		keyboardPanel = new MyKeyboardPanel(this, infoRepository, kvmInfoRepository, Color.WHITE);
		// pack below sizes the frame from this preferred size, and setResizable(false) keeps the
		// user from changing it.
		keyboardPanel.setPreferredSize(new Dimension(1000, 242));
		setContentPane(keyboardPanel);
		setResizable(false);
		// Closing only hides the frame, so Viewer can show the same keyboard again later.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		pack();
	}
}
