package tw.com.evvelio.ikvm.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.bean.KeyDef;

/**
 * The on-screen keyboard, local typing, macros and the keyboard options reach the BMC stand-in.
 */
public class KeyboardTest {
	private static BmcProcess bmc;
	private static Viewer viewer;
	private static RemoteVideo video;
	private static MyKeyboardPanel keyboard;

	@BeforeClass
	public static void startViewer() throws Exception {
		bmc = new BmcProcess();
		// Two macros are given: CAD, whose keys all exist, and BAD, which names a key that the
		// viewer does not know.
		viewer = ViewerFixture.start(bmc, bmc.vusbPort, "ENG", "macro:CAD:CONTROL+ALT+DELETE", "macro:BAD:CONTROL+NOSUCHKEY");
		ViewerFixture.clickMenu(viewer, "Virtual Media", "Virtual Keyboard");
		keyboard = ViewerFixture.frame(onScreenKeyboard.class).keyboardPanel;
		video = keyboard.parent.video;
	}

	@AfterClass
	public static void stopBmc() {
		bmc.close();
	}

	@Before
	public void forgetEarlierLines() throws Exception {
		// Lines printed by earlier tests are dropped here; otherwise next("key .*") could return
		// them.
		bmc.drain(300);
	}

	private static KeyDef key(int usage) {
		for (KeyDef key : keyboard.vKeyList) {
			// cShifted holds the key's USB usage, so tests can name keys by usage whatever the
			// layout.
			if (key.cShifted == usage) {
				return key;
			}
		}
		throw new AssertionError("no key " + usage);
	}

	private static void click(int usage) throws Exception {
		KeyDef key = key(usage);
		// Only a press is dispatched; the assertions expect the panel to send both the down and
		// the up for it.
		SwingUtilities.invokeAndWait(() -> keyboard.dispatchEvent(new MouseEvent(keyboard, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, (int) key.rc.getCenterX(), (int) key.rc.getCenterY(), 1, false, MouseEvent.BUTTON1)));
	}

	private static void type(int id, int vk, int location) throws Exception {
		// The location matters: RemoteVideo adds 4 to a right-hand modifier, so VK_SHIFT (0xE1) at
		// KEY_LOCATION_RIGHT is sent as 0xE5.
		SwingUtilities.invokeAndWait(() -> video.dispatchEvent(new KeyEvent(video, id, System.currentTimeMillis(), 0, vk,
				KeyEvent.CHAR_UNDEFINED, location)));
	}

	private static String legend(int usage) throws Exception {
		// A one-element array lets the lambda on the event thread hand back the legend.
		String[] legend = new String[1];
		SwingUtilities.invokeAndWait(() -> legend[0] = keyboard.getKeyString(key(usage)));
		return legend[0];
	}

	@Test
	public void clickedKeyGoesDownThenUp() throws Exception {
		click(0x04);
		assertEquals(Arrays.asList("key 0x04 down", "key 0x04 up"), bmc.next("key .*", 2));
	}

	@Test
	public void latchedShiftIsReleasedAfterTheNextKey() throws Exception {
		click(0xE1);
		assertEquals("!", legend(0x1E));
		click(0x1E);
		// The latched Shift goes down before the key and up after it, and the 1 key's legend then
		// returns to unshifted.
		assertEquals(Arrays.asList("key 0xE1 down", "key 0x1E down", "key 0x1E up", "key 0xE1 up"), bmc.next("key .*", 4));
		assertEquals("1", legend(0x1E));
	}

	@Test
	public void capsLockTogglesTheLedAndTheLegends() throws Exception {
		click(0x39);
		assertEquals(Arrays.asList("key 0x39 down", "key 0x39 up"), bmc.next("key .*", 2));
		assertEquals("A", legend(0x04));
		click(0x04);
		// 0x04 is the Caps Lock bit of the LED status that RemoteVideo reports.
		bmc.await("led 0x04");
		assertEquals(Arrays.asList("key 0x04 down", "key 0x04 up"), bmc.next("key .*", 2));

		click(0x39);
		assertEquals("a", legend(0x04));
	}

	@Test
	public void layoutMenuLoadsTheLayoutAndKeepsTheOptionsInStep() throws Exception {
		SwingUtilities.invokeAndWait(keyboard.rb14::doClick);
		assertEquals("German keyboard", keyboard.parent.getTitle());
		// Usage 0x1C is labeled y in US English but z in the German layout.
		assertEquals("z", legend(0x1C));
		// Choosing the layout on the keyboard also updates the Options dialog's layout and combo
		// box.
		assertEquals(Locale.GERMANY, video.optionDialog.optionInfo.getKbLayout());
		assertEquals("German keyboard", optionControl(JComboBox.class).getSelectedItem());

		SwingUtilities.invokeAndWait(keyboard.rb16::doClick);
		assertEquals("es", keyboard.getLocale().getLanguage());
		SwingUtilities.invokeAndWait(keyboard.rb10::doClick);
		assertEquals("y", legend(0x1C));
	}

	@Test
	public void japaneseRightShiftIsTheRightShift() throws Exception {
		SwingUtilities.invokeAndWait(keyboard.rb13::doClick);
		try {
			click(0xE5);
			click(0x04);
			assertEquals(Arrays.asList("key 0xE5 down", "key 0x04 down", "key 0x04 up", "key 0xE5 up"), bmc.next("key .*", 4));
		}
		finally {
			SwingUtilities.invokeAndWait(keyboard.rb10::doClick);
		}
	}

	@Test
	public void simplifiedChineseLayoutHasTheTabKeyAndItsRowWhereUsEnglishHasThem() throws Exception {
		SwingUtilities.invokeAndWait(keyboard.rb10::doClick);
		Rectangle tab = key(0x2B).rc, q = key(0x14).rc;
		// loadKeyboard is called on the event thread, and the rectangles taken from US English
		// before it are compared afterwards.
		SwingUtilities.invokeAndWait(() -> keyboard.loadKeyboard(MyKeyboardPanel.CHINESE_S));
		try {
			assertEquals(tab, key(0x2B).rc);
			assertEquals(q, key(0x14).rc);
		}
		finally {
			SwingUtilities.invokeAndWait(keyboard.rb10::doClick);
		}
	}

	@Test
	public void localKeysReachTheHostAndShowOnTheKeyboard() throws Exception {
		type(KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.KEY_LOCATION_RIGHT);
		assertEquals("!", legend(0x1E));
		type(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, KeyEvent.KEY_LOCATION_STANDARD);
		type(KeyEvent.KEY_RELEASED, KeyEvent.VK_A, KeyEvent.KEY_LOCATION_STANDARD);
		type(KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, KeyEvent.KEY_LOCATION_RIGHT);
		// The right Shift arrives as 0xE5, which is 0xE1 plus 4.
		assertEquals(Arrays.asList("key 0xE5 down", "key 0x04 down", "key 0x04 up", "key 0xE5 up"), bmc.next("key .*", 4));
		assertEquals("1", legend(0x1E));
	}

	@Test
	public void focusLossReleasesHeldKeys() throws Exception {
		type(KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL, KeyEvent.KEY_LOCATION_LEFT);
		// VK_X maps to 0x04 + 23 = 0x1B.
		type(KeyEvent.KEY_PRESSED, KeyEvent.VK_X, KeyEvent.KEY_LOCATION_STANDARD);
		SwingUtilities.invokeAndWait(() -> video.dispatchEvent(new FocusEvent(video, FocusEvent.FOCUS_LOST)));
		// releasePressedKeys walks a LinkedHashSet, so the ups come in press order: Control, then
		// X.
		assertEquals(Arrays.asList("key 0xE0 down", "key 0x1B down", "key 0xE0 up", "key 0x1B up"), bmc.next("key .*", 4));
	}

	@Test
	public void macroPressesInOrderReleasesInReverseAndUnknownKeysAreLeftOut() throws Exception {
		ViewerFixture.clickMenu(viewer, "Macro", "CAD");
		// Control 0xE0, Alt 0xE2 and Delete 0x4C go down in order and come up in reverse.
		assertEquals(Arrays.asList("key 0xE0 down", "key 0xE2 down", "key 0x4C down", "key 0x4C up", "key 0xE2 up", "key 0xE0 up"),
				bmc.next("key .*", 6));
		try {
			ViewerFixture.clickMenu(viewer, "Macro", "BAD");
			// clickMenu throws AssertionError when the item is absent, which is the expected
			// outcome; this exception is not caught and fails the test.
			throw new IllegalStateException("the macro with an unknown key is in the menu");
		}
		catch (AssertionError e) {
		}
	}

	private static <T extends Component> T optionControl(Class<T> type) {
		// Looks one container deep into the dialog's content pane and returns the first control of
		// the type.
		for (Component c : ((JDialog) video.optionDialog).getContentPane().getComponents()) {
			if (c instanceof java.awt.Container) {
				for (Component control : ((java.awt.Container) c).getComponents()) {
					if (type.isInstance(control)) {
						return type.cast(control);
					}
				}
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static void setKeyboardInput(boolean on) throws Exception {
		ViewerFixture.clickMenu(viewer, "Options", "Preference");
		SwingUtilities.invokeAndWait(() -> {
			optionControl(JCheckBox.class).setSelected(on);
			for (Component c : video.optionDialog.getContentPane().getComponents()) {
				if (c instanceof javax.swing.JButton && ((javax.swing.JButton) c).getText().equals("OK")) {
					((javax.swing.JButton) c).doClick();
				}
			}
		});
	}

	@Test
	public void keyboardInputOffSendsNothing() throws Exception {
		setKeyboardInput(false);
		try {
			click(0x04);
			type(KeyEvent.KEY_PRESSED, KeyEvent.VK_C, KeyEvent.KEY_LOCATION_STANDARD);
			type(KeyEvent.KEY_RELEASED, KeyEvent.VK_C, KeyEvent.KEY_LOCATION_STANDARD);
			ViewerFixture.clickMenu(viewer, "Macro", "CAD");
		}
		finally {
			setKeyboardInput(true);
		}
		click(0x05);
		// next returns the first two key lines, so any key that was sent while input was off would
		// appear here instead of 0x05 and fail the test.
		assertEquals(Arrays.asList("key 0x05 down", "key 0x05 up"), bmc.next("key .*", 2));
	}
}
