/*
 * Checks that the language passed as the last start argument, and later the Language Setting menu,
 * change the strings the UI shows. The second test opens the keyboard and Virtual Storage windows,
 * then switches to Japanese, Simplified Chinese and English, checking a menu, a keyboard button, a
 * tab title and a history message.
 */
package tw.com.evvelio.ikvm.ui;

import static org.junit.Assert.assertEquals;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.field;
import static tw.com.evvelio.ikvm.ui.ViewerFixture.waitFor;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JTabbedPane;

import org.junit.Test;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.KVMMain;
import tw.com.evvelio.ikvm.KVMParam;
import tw.com.evvelio.vstorage.VirtualStorage;
import tw.com.evvelio.vstorage.VirtualStorageTest;

/**
 * LANG at start and the Language Setting menu put the UI in each of its languages.
 */
public class LanguageTest {
	/**
	 * Uses the bundle for the current default locale, so it yields the string of whichever
	 * language was last applied.
	 */
	private static String text(String key) {
		return ResourceBundle.getBundle(KVMParam.RES_LANGUAGE).getString(key);
	}

	@Test
	public void langArgumentSetsTheLanguageFromTheFirstDialogOn() throws Exception {
		Locale system = Locale.getDefault();
		// None leaves the default locale unchanged.
		new KVMMain(new String[] {"localhost", "T", "admin", "admin", "HOST", "0", "0", "0", "1", "2", "0", "0", "None"});
		assertEquals(system, Locale.getDefault());

		new KVMMain(new String[] {"localhost", "T", "admin", "admin", "HOST", "0", "0", "0", "1", "2", "0", "0", "DEU"});
		// DEU switches the bundle to German and is stored as language index 1.
		assertEquals("Authentifizierung fehl", text("dialog.authenticationFail"));
		assertEquals(1, new InfoRepository().getLangIdx());
	}

	@Test
	public void languageMenuRelabelsTheViewerKeyboardAndVirtualStorage() throws Exception {
		try (BmcProcess bmc = new BmcProcess()) {
			Viewer viewer = ViewerFixture.start(bmc, bmc.vusbPort, "ENG");
			ViewerFixture.clickMenu(viewer, "Virtual Media", "Virtual Keyboard");
			MyKeyboardPanel keyboard = ViewerFixture.frame(onScreenKeyboard.class).keyboardPanel;
			VirtualStorage vs = VirtualStorageTest.vs = VirtualStorageTest.open(viewer);
			JMenu virtualMedia = (JMenu) viewer.getJMenuBar().getComponent(0);
			JTabbedPane tabs = field(vs, "jAllDevTPane");

			ViewerFixture.clickMenu(viewer, "Language Setting", Locale.JAPANESE.getDisplayName(Locale.JAPANESE));
			assertEquals("仮想メディア", virtualMedia.getText());
			assertEquals("英語キーボード", keyboard.rb10.getText());
			assertEquals("デバイス1", tabs.getTitleAt(0));

			// After the switch to Japanese the menu carries its Japanese name, so that name is
			// read from the bundle.
			ViewerFixture.clickMenu(viewer, text("menu.languageSetting"), Locale.SIMPLIFIED_CHINESE.getDisplayName(Locale.SIMPLIFIED_CHINESE));
			VirtualStorageTest.select(1, 1);
			VirtualStorageTest.plugIn(1, "");
			// Only the text after the device prefix is matched, in the Chinese just chosen.
			VirtualStorageTest.waitForHistory(":未选择镜像文件或文件夹");

			ViewerFixture.clickMenu(viewer, text("menu.languageSetting"), Locale.ENGLISH.getDisplayName(Locale.ENGLISH));
			assertEquals("Virtual Media", virtualMedia.getText());
			assertEquals("English(US) keyboard", keyboard.rb10.getText());
			// The tab and window titles are polled until they show the English strings, not
			// asserted at once.
			waitFor(() -> tabs.getTitleAt(0).equals("Device1") && vs.getTitle().startsWith("Virtual Storage"));
		}
	}
}
