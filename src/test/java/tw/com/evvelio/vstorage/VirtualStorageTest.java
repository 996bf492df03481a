/*
 * One BMC and one viewer serve the whole class, and the Virtual Storage window is kept in the
 * public static vs that the helpers here and other test classes act on. Device states carry over
 * between tests, so each test uses its own device. select sets a device's type and waits for its
 * buttons; plugIn fills the path and clicks Plug in.
 */
package tw.com.evvelio.vstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.field;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.waitFor;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.CRC32;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.ui.Viewer;
import tw.com.evvelio.ikvm.ui.ViewerFixture;

/**
 * Virtual Storage, as the viewer builds it, plugs images and folders into the BMC stand-in.
 */
public class VirtualStorageTest {
	private static BmcProcess bmc;
	/**
	 * Device n in the UI is dev=n-1 in the BMC's lines; for example, Device 3 shows up as dev=2.
	 */
	public static VirtualStorage vs;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void openVirtualStorage() throws Exception {
		bmc = new BmcProcess();
		vs = open(ViewerFixture.start(bmc, bmc.vusbPort, "ENG"));
	}

	public static VirtualStorage open(Viewer viewer) throws Exception {
		ViewerFixture.clickMenu(viewer, "Virtual Media", "Virtual Storage");
		return ViewerFixture.frame(VirtualStorage.class);
	}

	@AfterClass
	public static void stopBmc() {
		bmc.close();
	}

	/**
	 * Type 0 must leave both buttons disabled, and any other type must enable them.
	 */
	public static void select(int dev, int type) throws Exception {
		JComboBox<?> cb = field(vs, "jCBDev" + dev);
		JButton open = field(vs, "jBtOpFileDev" + dev);
		JButton plugIn = field(vs, "jBtPlugInDev" + dev);
		SwingUtilities.invokeAndWait(() -> cb.setSelectedIndex(type));
		// Virtual Storage's GUI thread enables Open Image, then Plug in
		waitFor(() -> open.isEnabled() == (type != 0) && plugIn.isEnabled() == (type != 0));
	}

	// chooses the image as Open Image does, then clicks Plug in
	public static void plugIn(int dev, String path) throws Exception {
		JTextField tf = field(vs, "jTFDev" + dev);
		JButton plugIn = field(vs, "jBtPlugInDev" + dev);
		// Done in one task, so Plug in reads the path just set.
		SwingUtilities.invokeAndWait(() -> {
			tf.setText(path);
			plugIn.doClick();
		});
	}

	/**
	 * A trailing newline is required, so only a complete history line matches.
	 */
	public static void waitForHistory(String line) throws Exception {
		// the text is null when read while the message thread writes it
		waitFor(() -> String.valueOf(((JTextArea) fieldOf("jMsgScreenTextArea")).getText()).contains(line + "\n"));
	}

	/**
	 * Wraps the checked reflection exception so the BooleanSupplier lambdas, which cannot throw
	 * it, can call this.
	 */
	static Object fieldOf(String name) {
		try {
			return field(vs, name);
		}
		catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private File image(String name, int size) throws Exception {
		byte[] bytes = new byte[size];
		// Seeding with the size gives the same content each time for a given size.
		new Random(size).nextBytes(bytes);
		File file = folder.newFile(name);
		Files.write(file.toPath(), bytes);
		return file;
	}

	private static String crc(byte[] bytes) {
		CRC32 crc = new CRC32();
		crc.update(bytes);
		return String.format("%08x", crc.getValue());
	}

	@Test
	public void imagePlugsInAndUnplugs() throws Exception {
		assertEquals(4, ((JTabbedPane) field(vs, "jAllDevTPane")).getTabCount());
		File iso = image("disk.iso", 200000);
		JButton plugOut = field(vs, "jBtPlugOutDev1");
		JButton plugIn = field(vs, "jBtPlugInDev1");
		JButton refresh = field(vs, "jBtRefreshDev1");

		select(1, 1);
		plugIn(1, iso.getPath());
		bmc.await("mount dev=0 type=ISO size=200000");
		assertEquals("read dev=0 bytes=200000 crc32=" + crc(Files.readAllBytes(iso.toPath())), bmc.await("read dev=0 .*"));
		waitForHistory("Device 1 :Plug in OK");
		// While the device is plugged in, only Plug out is enabled.
		waitFor(() -> plugOut.isEnabled() && !plugIn.isEnabled() && !refresh.isEnabled());

		SwingUtilities.invokeAndWait(plugOut::doClick);
		bmc.await("unmount dev=0");
		waitForHistory("Device 1 :Unplug OK");
		waitFor(() -> !plugOut.isEnabled() && plugIn.isEnabled() && refresh.isEnabled());
		// Unplugging keeps the chosen type.
		assertEquals(1, ((JComboBox<?>) field(vs, "jCBDev1")).getSelectedIndex());

		SwingUtilities.invokeAndWait(refresh::doClick);
		JComboBox<?> cb = field(vs, "jCBDev1");
		// Refresh must bring back the four entries, set the selection to 0 and leave Plug in
		// disabled.
		waitFor(() -> cb.getItemCount() == 4 && cb.getSelectedIndex() == 0 && !plugIn.isEnabled());
	}

	@Test
	public void folderIsListedAndReadWhileAnotherDeviceIsPlugged() throws Exception {
		File iso = image("cd.iso", 1000);
		select(3, 1);
		plugIn(3, iso.getPath());
		bmc.await("read dev=2 bytes=1000 .*");

		File dir = folder.newFolder("share");
		Files.write(new File(dir, "b.txt").toPath(), "bb".getBytes());
		Files.write(new File(dir, "a.txt").toPath(), "a".getBytes());
		select(2, 3);
		waitFor(() -> (int) fieldOf("MountFolder_en") == 1);
		plugIn(2, dir.getPath());
		// Size 3 is the sum of the two files. They are listed by name and read in that order, so
		// the CRC is that of abb.
		bmc.await("mount dev=1 type=FOLDER size=3");
		bmc.await("file dev=1 name=a.txt size=1");
		bmc.await("file dev=1 name=b.txt size=2");
		assertEquals("read dev=1 bytes=3 crc32=" + crc("abb".getBytes()), bmc.await("read dev=1 .*"));
		waitForHistory("Device 2 :Plug in OK");
		assertTrue(vs.isHasDevicesPlugIn());
	}

	@Test
	public void missingImageAndVanishedImageAreReported() throws Exception {
		select(4, 2);
		plugIn(4, "");
		waitForHistory("Device 4 :No image file or folder chosen");

		Thread.sleep(2100);	// a second Plug in within two seconds is taken as the same click
		File img = image("floppy.img", 1440);
		plugIn(4, img.getPath() + ".none");
		waitForHistory("Device 4 :The image file or folder cannot be opened");

		Thread.sleep(2100);
		plugIn(4, img.getPath());
		bmc.await("read dev=3 bytes=1440 .*");
		// Deleting the image while it is plugged in must make the viewer unplug the device.
		assertTrue(img.delete());
		bmc.await("unmount dev=3");
		waitForHistory("Device 4 :The image file is gone, the device is unplugged");
	}
}
