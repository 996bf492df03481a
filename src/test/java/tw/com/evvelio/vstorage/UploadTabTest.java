package tw.com.evvelio.vstorage;

import static org.junit.Assert.assertEquals;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.field;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.waitFor;
import static tw.com.evvelio.vstorage.VirtualStorageTest.fieldOf;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.ui.ViewerFixture;

/**
 * A platform that keeps the Upload tab: its Open Image fills its own field, and the clicks made while the event
 * thread is busy are each handled.
 */
public class UploadTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void uploadImageGoesToItsOwnFieldAndClicksQueuedMeanwhileAreAllHandled() throws Exception {
		try (BmcProcess bmc = new BmcProcess("--platform", "0x56")) {
			// Stored in the static vs, so fieldOf reads this frame.
			VirtualStorage vs = VirtualStorageTest.vs = VirtualStorageTest.open(ViewerFixture.start(bmc, bmc.vusbPort, "ENG"));
			// Platform 0x56 keeps a fifth tab for Upload.
			assertEquals(5, ((JTabbedPane) field(vs, "jAllDevTPane")).getTabCount());
			File ima = folder.newFile("floppy.ima");
			// invokeLater, because the file chooser dialog holds its caller until it closes.
			SwingUtilities.invokeLater(((JButton) field(vs, "jBtOpFileUpload"))::doClick);
			JFileChooser chooser = (JFileChooser) ViewerFixture.dialog(dialog -> dialog.getContentPane().getComponent(0) instanceof JFileChooser)
					.getContentPane().getComponent(0);
			// while the chooser holds the event thread, two devices' selections wait in the queue
			SwingUtilities.invokeAndWait(() -> {
				((JComboBox<?>) fieldOf("jCBDev2")).setSelectedIndex(1);
				((JComboBox<?>) fieldOf("jCBDev3")).setSelectedIndex(1);
				// Approving closes the chooser, which lets the two queued selections run.
				chooser.setSelectedFile(ima);
				chooser.approveSelection();
			});
			waitFor(() -> ((JTextField) fieldOf("jTFUpload")).getText().equals(ima.getPath()));
			// The Upload chooser must not fill a device field.
			assertEquals("", ((JTextField) field(vs, "jTFDev4")).getText());
			// Both selections were handled, each enabling its own Open Image.
			waitFor(() -> ((JButton) fieldOf("jBtOpFileDev2")).isEnabled() && ((JButton) fieldOf("jBtOpFileDev3")).isEnabled());
		}
	}
}
