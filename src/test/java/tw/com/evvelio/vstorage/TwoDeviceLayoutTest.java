/*
 * Starts a viewer against a BMC that reports platform 0x59, giving it a virtual USB port on which
 * nothing listens. It checks that there are two device tabs, and that plugging in device 1 fails
 * with a history message and leaves Plug in enabled.
 */
package tw.com.evvelio.vstorage;

import static org.junit.Assert.assertEquals;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.field;

import java.io.File;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.ui.ViewerFixture;

/**
 * The platform version of the login answer picks the devices; a closed virtual USB port fails the plug-in.
 */
public class TwoDeviceLayoutTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void platform0x59HasTwoDevicesAndAClosedPortFailsThePlugIn() throws Exception {
		int closedPort;
		// Port 0 picks a free port; closing the socket at once leaves that port with no listener.
		try (ServerSocket closed = new ServerSocket(0)) {
			closedPort = closed.getLocalPort();
		}
		try (BmcProcess bmc = new BmcProcess("--platform", "0x59")) {
			VirtualStorageTest.vs = VirtualStorageTest.open(ViewerFixture.start(bmc, closedPort, "ENG"));
			JTabbedPane tabs = field(VirtualStorageTest.vs, "jAllDevTPane");
			assertEquals(2, tabs.getTabCount());
			assertEquals("Device 2", tabs.getTitleAt(1));

			File iso = folder.newFile("x.iso");
			VirtualStorageTest.select(1, 1);
			VirtualStorageTest.plugIn(1, iso.getPath());
			VirtualStorageTest.waitForHistory("Device 1 :Cannot connect to the virtual media port");
			assertEquals(true, ((JButton) field(VirtualStorageTest.vs, "jBtPlugInDev1")).isEnabled());
		}
	}
}
