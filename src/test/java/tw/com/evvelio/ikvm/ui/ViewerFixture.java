package tw.com.evvelio.ikvm.ui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.KVMMain;

/**
 * A viewer started as KVMMain starts it, logged in to a BMC stand-in.
 */
public class ViewerFixture {
	public static Viewer start(BmcProcess bmc, int vusbPort, String lang, String... more) throws Exception {
		return start(bmc, "0", "0", vusbPort, lang, more);
	}

	public static Viewer start(BmcProcess bmc, String kvmSec, String vusbSec, int vusbPort, String lang, String... more) throws Exception {
		// KVM security is at index 5, virtual media security at 7, the ports at 8 and 9, and LANG
		// at 12. Any extra arguments follow from index 13 on.
		String[] args = {"localhost", "TOKEN", "admin", "admin", "HOST", kvmSec, "0", vusbSec, Integer.toString(bmc.kvmPort),
						 Integer.toString(vusbPort), "0", "0", lang};
		args = Arrays.copyOf(args, args.length + more.length);
		System.arraycopy(more, 0, args, 13, more.length);
		SwingUtilities.invokeAndWait(new KVMMain(args));
		bmc.await("login user=admin .* code=0");
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Viewer && frame.isShowing()) {
				return (Viewer) frame;
			}
		}
		throw new AssertionError("no viewer");
	}

	/**
	 * Clicks the item of a viewer's menu, both found by their text.
	 */
	public static void clickMenu(Viewer viewer, String menu, String item) throws Exception {
		JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : viewer.getJMenuBar().getComponents()) {
				if (c instanceof JMenu && ((JMenu) c).getText().equals(menu)) {
					for (Component i : ((JMenu) c).getMenuComponents()) {
						// If several items share the text, the last one is clicked.
						if (((JMenuItem) i).getText().equals(item)) {
							found[0] = (JMenuItem) i;
						}
					}
				}
			}
		});
		if (found[0] == null) {
			throw new AssertionError("no menu item " + menu + " > " + item);
		}
		// later, so that a modal dialog it opens does not hold the test
		SwingUtilities.invokeLater(found[0]::doClick);
		// Returns once the click has run. A modal dialog's own event loop runs this too, so an
		// open dialog does not block it.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Waits until a condition, checked on the event dispatching thread, holds; fails after 20 seconds.
	 */
	public static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
		boolean[] holds = new boolean[1];
		// The condition is checked at least once, then every 100 ms.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			SwingUtilities.invokeAndWait(() -> holds[0] = condition.getAsBoolean());
			if (holds[0]) {
				return;
			}
		}
		throw new AssertionError("the condition did not come to hold");
	}

	/**
	 * Waits until a dialog that a condition picks is shown; fails after 20 seconds.
	 */
	public static JDialog dialog(java.util.function.Predicate<JDialog> which) throws Exception {
		JDialog[] shown = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				// If several dialogs match, the last one in Window.getWindows() is returned.
				if (window instanceof JDialog && window.isShowing() && which.test((JDialog) window)) {
					shown[0] = (JDialog) window;
				}
			}
			return shown[0] != null;
		});
		return shown[0];
	}

	/**
	 * @return a private field of an object
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) throws Exception {
		// Only fields declared by the object's own class are found, not inherited ones.
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}

	public static <T extends Frame> T frame(Class<T> type) {
		for (Frame frame : Frame.getFrames()) {
			// The first such frame that is showing is returned.
			if (type.isInstance(frame) && frame.isShowing()) {
				return type.cast(frame);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}
}
