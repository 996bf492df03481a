/*
 * Plugs an image into device 1, then presses Exit twice, answering No each time. It checks that
 * the viewer stays up with the device still plugged, and that ending Virtual Storage then makes
 * the BMC report the unmount.
 */
package tw.com.evvelio.vstorage;

import static org.junit.Assert.assertTrue;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.field;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.ui.Viewer;
import tw.com.evvelio.ikvm.ui.ViewerFixture;

/**
 * Exit asks first while virtual media is plugged in; ending the virtual media unplugs it.
 */
public class ExitTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Searches the container tree depth first for a button with exactly this text, and returns
	 * null when there is none.
	 */
	private static JButton button(java.awt.Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof java.awt.Container && button((java.awt.Container) c, text) != null) {
				return button((java.awt.Container) c, text);
			}
		}
		return null;
	}

	@Test
	public void exitAsksWhilePluggedAndTerminateUnplugs() throws Exception {
		try (BmcProcess bmc = new BmcProcess()) {
			Viewer viewer = ViewerFixture.start(bmc, bmc.vusbPort, "ENG");
			VirtualStorageTest.vs = VirtualStorageTest.open(viewer);
			File iso = folder.newFile("x.iso");
			Files.write(iso.toPath(), new byte[] {1, 2, 3});
			VirtualStorageTest.select(1, 1);
			VirtualStorageTest.plugIn(1, iso.getPath());
			bmc.await("read dev=0 bytes=3 .*");
			VirtualStorageTest.waitForHistory("Device 1 :Plug in OK");

			JMenu exit = null;
			for (Component menu : viewer.getJMenuBar().getComponents()) {
				// Every menu bar component is cast to JMenu; the last one titled Exit is kept.
				exit = "Exit".equals(((JMenu) menu).getText()) ? (JMenu) menu : exit;
			}
			// An effectively final copy, so the lambda below can use it.
			JMenu exitMenu = exit;
			// Each click on Exit asks again after No; a press takes the menu UI's own path of a click
			for (int click = 0; click < 2; click++) {
				// Posted with invokeLater because the modal question would otherwise block this
				// thread inside invokeAndWait.
				SwingUtilities.invokeLater(() -> exitMenu.dispatchEvent(new MouseEvent(exitMenu, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
				JDialog asked = ViewerFixture.dialog(dialog -> "Exit".equals(dialog.getTitle()));
				assertTrue(button(asked, "Yes") != null);
				SwingUtilities.invokeAndWait(() -> button(asked, "No").doClick());
				// The dialog must be gone before the next press, or the next search could find it
				// again.
				ViewerFixture.waitFor(() -> !asked.isShowing());
			}
			// Answering No leaves both the viewer and the plugged device in place.
			assertTrue(viewer.isShowing() && VirtualStorageTest.vs.isHasDevicesPlugIn());

			VirtualStorageTest.vs.VS_Terminate();
			bmc.await("unmount dev=0");
		}
	}
}
