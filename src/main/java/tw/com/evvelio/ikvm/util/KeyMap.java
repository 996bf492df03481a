package tw.com.evvelio.ikvm.util;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Java virtual key codes to USB HID keyboard usages (the left one of a pair of modifiers).
 */
public class KeyMap {
	// The on-screen keyboard's own codes for keys that Java has no code for
	public final static int VK_NON_US_BACK_SLASH = 0xF008;	// the 102nd key, beside the left Shift
	public final static int VK_NON_US_HASH = 0xF009;		// beside Enter on ISO layouts
	public final static int VK_RO = 0xF00A;				// Japanese Ro
	public final static int VK_YEN = 0xF00B;				// Japanese Yen

	private final static int VK_TO_HID[] = {
		KeyEvent.VK_ENTER, 0x28, KeyEvent.VK_ESCAPE, 0x29, KeyEvent.VK_BACK_SPACE, 0x2A, KeyEvent.VK_TAB, 0x2B,
		KeyEvent.VK_SPACE, 0x2C, KeyEvent.VK_MINUS, 0x2D, KeyEvent.VK_EQUALS, 0x2E, KeyEvent.VK_OPEN_BRACKET, 0x2F,
		KeyEvent.VK_CLOSE_BRACKET, 0x30, KeyEvent.VK_BACK_SLASH, 0x31, VK_NON_US_HASH, 0x32, KeyEvent.VK_SEMICOLON, 0x33,
		KeyEvent.VK_QUOTE, 0x34, KeyEvent.VK_BACK_QUOTE, 0x35, KeyEvent.VK_COMMA, 0x36, KeyEvent.VK_PERIOD, 0x37,
		KeyEvent.VK_SLASH, 0x38, KeyEvent.VK_CAPS_LOCK, 0x39, KeyEvent.VK_PRINTSCREEN, 0x46, KeyEvent.VK_SCROLL_LOCK, 0x47,
		KeyEvent.VK_PAUSE, 0x48, KeyEvent.VK_INSERT, 0x49, KeyEvent.VK_HOME, 0x4A, KeyEvent.VK_PAGE_UP, 0x4B,
		KeyEvent.VK_DELETE, 0x4C, KeyEvent.VK_END, 0x4D, KeyEvent.VK_PAGE_DOWN, 0x4E, KeyEvent.VK_RIGHT, 0x4F,
		KeyEvent.VK_LEFT, 0x50, KeyEvent.VK_DOWN, 0x51, KeyEvent.VK_UP, 0x52, KeyEvent.VK_NUM_LOCK, 0x53,
		KeyEvent.VK_DIVIDE, 0x54, KeyEvent.VK_MULTIPLY, 0x55, KeyEvent.VK_SUBTRACT, 0x56, KeyEvent.VK_ADD, 0x57,
		KeyEvent.VK_NUMPAD0, 0x62, KeyEvent.VK_DECIMAL, 0x63, VK_NON_US_BACK_SLASH, 0x64, KeyEvent.VK_LESS, 0x64,
		KeyEvent.VK_CONTEXT_MENU, 0x65, VK_RO, 0x87, KeyEvent.VK_KANA, 0x88, VK_YEN, 0x89, KeyEvent.VK_CONVERT, 0x8A,
		KeyEvent.VK_NONCONVERT, 0x8B, KeyEvent.VK_KANJI, 0x91, KeyEvent.VK_CONTROL, 0xE0, KeyEvent.VK_SHIFT, 0xE1,
		KeyEvent.VK_ALT, 0xE2, KeyEvent.VK_WINDOWS, 0xE3, KeyEvent.VK_ALT_GRAPH, 0xE6
	};
	private final static Map<Integer, Integer> hidMap = new HashMap<Integer, Integer>();

	static {
		for(int i = 0; i < VK_TO_HID.length; i += 2) {
			hidMap.put(VK_TO_HID[i], VK_TO_HID[i + 1]);
		}
		for(int i = 0; i < 26; i++) {
			hidMap.put(KeyEvent.VK_A + i, 0x04 + i);
		}
		for(int i = 0; i < 9; i++) {
			hidMap.put(KeyEvent.VK_1 + i, 0x1E + i);
			hidMap.put(KeyEvent.VK_NUMPAD1 + i, 0x59 + i);
		}
		hidMap.put(KeyEvent.VK_0, 0x27);
		for(int i = 0; i < 12; i++) {
			hidMap.put(KeyEvent.VK_F1 + i, 0x3A + i);
		}
	}

	/**
	 * @return the USB HID usage of a Java virtual key code, 0 for a key that has none
	 */
	public static int VKtoHID(int vk) {
		Integer usage = hidMap.get(vk);

		return (usage == null)? 0 : usage;
	}
}
