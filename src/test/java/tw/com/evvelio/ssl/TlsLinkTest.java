package tw.com.evvelio.ssl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.ui.Viewer;
import tw.com.evvelio.ikvm.ui.ViewerFixture;
import tw.com.evvelio.vstorage.VirtualStorageTest;

/**
 * Job 7: KVM_SEC 2 and VUSB_SEC 1 make both links TLS, against the BMC stand-in serving TLS.
 */
public class TlsLinkTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static BmcProcess bmc;
	private static Viewer viewer;

	@BeforeClass
	public static void startTlsViewer() throws Exception {
		File keystore = new File(folder.getRoot(), "bmc.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
				"-keysize", "2048", "-alias", "bmc", "-dname", "CN=bmc", "-validity", "2", "-storetype", "PKCS12",
				"-keystore", keystore.getPath(), "-storepass", "changeit").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		bmc = new BmcProcess("--keystore", keystore.getPath(), "--storepass", "changeit");
		viewer = ViewerFixture.start(bmc, "2", "1", bmc.vusbPort, "ENG", "macro:A:A");
	}

	@AfterClass
	public static void stopBmc() {
		bmc.close();
	}

	@Test
	public void kvmLinkIsTlsWithAes256AndCarriesTheKeys() throws Exception {
		InfoRepository infoRepository = ViewerFixture.field(viewer, "infoRepository");
		assertEquals("TLS_RSA_WITH_AES_256_CBC_SHA", infoRepository.getConnInfo().getSecName());
		ViewerFixture.clickMenu(viewer, "Macro", "A");
		bmc.await("key 0x04 down");
	}

	@Test
	public void virtualMediaLinkIsTls() throws Exception {
		File iso = folder.newFile("tls.iso");
		byte[] bytes = new byte[100000];
		new java.util.Random(7).nextBytes(bytes);
		Files.write(iso.toPath(), bytes);
		CRC32 crc = new CRC32();
		crc.update(bytes);

		VirtualStorageTest.vs = VirtualStorageTest.open(viewer);
		VirtualStorageTest.select(1, 1);
		VirtualStorageTest.plugIn(1, iso.getPath());
		bmc.await("tls " + bmc.vusbPort + " TLS_RSA_WITH_AES_.*");
		assertEquals("read dev=0 bytes=100000 crc32=" + String.format("%08x", crc.getValue()), bmc.await("read dev=0 .*"));
	}
}
