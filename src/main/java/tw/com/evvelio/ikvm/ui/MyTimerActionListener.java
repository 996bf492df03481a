package tw.com.evvelio.ikvm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The on-screen keyboard's timer: clears the key that the mouse left and redraws the keys
 * when the lock LEDs changed elsewhere (the local keyboard).
 */
public class MyTimerActionListener implements ActionListener {
	private MyKeyboardPanel keyboardPanel;

	public MyTimerActionListener(MyKeyboardPanel keyboardPanel) {
		this.keyboardPanel = keyboardPanel;
	}

	public void actionPerformed(ActionEvent e) {
		RemoteVideo video = keyboardPanel.parent.video;

		keyboardPanel.checkDarkKey();
		if(video.keyboardled != video.getLEDstatus()) {
			video.keyboardled = video.getLEDstatus();
			keyboardPanel.checkSyncLedStatus();
		}
	}
}
