package tw.com.evvelio.ikvm.ui;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JPanel;

import tw.com.evvelio.ikvm.bean.OptionInfo;
import tw.com.evvelio.ikvm.util.KeyMap;

/**
 * The console panel. It sends the keys typed into it, and those of the on-screen keyboard and the
 * macros, to the host as USB HID usages, and keeps the keys held and the lock LEDs.
 * Video decoding, the mouse and full-screen mode are not in this client: the panel is a plain area.
 */
public class RemoteVideo extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Bits of ledStatus. changeLEDstatus flips one bit and setLEDstatus sends the whole value, so
	 * Caps Lock and Num Lock both on gives 0x06.
	 */
	private static final int LED_SCROLL_LOCK = 0x01;
	private static final int LED_NUM_LOCK = 0x02;
	private static final int LED_CAPS_LOCK = 0x04;

	public static boolean screnMode = false;
	public int keyboardled;
	public OptionDialog optionDialog;
	public onScreenKeyboard softKeyboard;
	private OptionInfo optionInfo;
	private int ledStatus = 0;
	/**
	 * Insertion-ordered, so releasePressedKeys sends the ups in the order the keys went down.
	 */
	private Set<Integer> pressedKeys = new LinkedHashSet<Integer>();

	private static native void sendKeyEvent(int usage, boolean down);
	private static native void sendLEDStatus(int ledStatus);
	public static native int getPlatformVersion();

	public RemoteVideo(OptionInfo optionInfo) {
		this.optionInfo = optionInfo;
		setBackground(Color.BLACK);
		setFocusable(true);
		// Without this, Tab and Shift+Tab would move the focus instead of reaching the key
		// listener.
		setFocusTraversalKeysEnabled(false);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				localKeyAction(e, true);
			}

			public void keyReleased(KeyEvent e) {
				localKeyAction(e, false);
			}
		});
		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Keys still down when the focus leaves get no release event here, so their ups
				// are sent now.
				releasePressedKeys();
			}
		});
	}

	/**
	 * @return 1 on Windows, 2 on Mac OS, 0 on the others
	 */
	public static int QueryOS() {
		String osName = System.getProperty("os.name");

		if(osName.startsWith("Windows")) {
			return 1;
		}
		return osName.contains("Mac")? 2 : 0;
	}

	// A key of the local keyboard: the right one of a pair of modifiers is four usages on
	private void localKeyAction(KeyEvent e, boolean down) {
		int usage = KeyMap.VKtoHID(e.getKeyCode());

		e.consume();
		// For example, right Shift 0xE1 becomes 0xE5, as the tests expect. Enter 0x28 from the
		// keypad is sent as 0x58.
		if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT && usage >= 0xE0 && usage <= 0xE3) {
			usage += 4;
		}
		else if(e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD && usage == 0x28) {
			usage = 0x58;
		}
		// Auto-repeat downs of a key already held are dropped, so the host gets one down per
		// press. With keyboard input off, nothing is sent and no LED changes.
		if(usage == 0 || !optionInfo.isToogleKeyboard() || (down && pressedKeys.contains(usage))) {
			return;
		}
		// The lock keys toggle their LED on the first down only, since repeats returned above.
		if(down && (usage == 0x39 || usage == 0x53 || usage == 0x47)) {
			changeLEDstatus(usage, 0, 0, 1, 0, 0, 0);
			setLEDstatus();
		}
		keyboardActionWithHold(usage, 0, 0, down? 1 : 0, 0, 0, 0);
		if(softKeyboard != null) {
			softKeyboard.keyboardPanel.DisplayKeypress(usage, down);
		}
	}

	/**
	 * Sends a key down (modifier 1) or up (modifier 0) to the host and keeps the keys held.
	 * The usage is keychar, the key's own usage, or usbcode where keychar is 0.
	 */
	public void keyboardActionWithHold(int usbcode, int keychar, int ascii, int modifier, int reserved1, int reserved2, int reserved3) {
		int usage = (keychar != 0)? keychar : usbcode;

		// With keyboard input off, the key is neither sent nor recorded as held.
		if(usage == 0 || !optionInfo.isToogleKeyboard()) {
			return;
		}
		if(modifier == 1) {
			pressedKeys.add(usage);
		}
		else {
			pressedKeys.remove(usage);
		}
		sendKeyEvent(usage, modifier == 1);
	}

	/**
	 * Sends the ups of all keys held.
	 */
	public void releasePressedKeys() {
		// Copied first, because each up removes its usage from pressedKeys, and iterating the set
		// itself would then fail.
		for(int usage : new ArrayList<Integer>(pressedKeys)) {
			keyboardActionWithHold(usage, 0, 0, 0, 0, 0, 0);
		}
	}

	/**
	 * Toggles the LED of a lock key.
	 */
	public void changeLEDstatus(int usbcode, int keychar, int ascii, int modifier, int reserved1, int reserved2, int reserved3) {
		int usage = (keychar != 0)? keychar : usbcode;

		if(usage == 0x39) {
			ledStatus ^= LED_CAPS_LOCK;
		}
		else if(usage == 0x53) {
			ledStatus ^= LED_NUM_LOCK;
		}
		else if(usage == 0x47) {
			ledStatus ^= LED_SCROLL_LOCK;
		}
	}

	public int getLEDstatus() {
		return ledStatus;
	}

	/**
	 * Reports the lock LEDs to the host.
	 */
	public void setLEDstatus() {
		if(optionInfo.isToogleKeyboard()) {
			sendLEDStatus(ledStatus);
		}
	}

	/**
	 * Titles the internal frame of full-screen mode; that mode is not in this client (screnMode stays false).
	 */
	public void setInteranlFrameTitle(String title) {
	}
}
