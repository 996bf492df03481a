/*
 * Starts one viewer for the whole class, with a TLS KVM link and a TLS virtual media link to a BMC
 * whose key keytool makes in a class-wide temporary folder. The trust store property points at
 * that key store, so the viewer accepts the BMC. One test clears or swaps the property to show
 * that an untrusted certificate, or one naming no address, is refused.
 */
package tw.com.evvelio.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import javax.net.ssl.SSLHandshakeException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.BmcProcess;
import tw.com.evvelio.ikvm.KVMMain;
import tw.com.evvelio.ikvm.ui.Viewer;
import tw.com.evvelio.ikvm.ui.ViewerFixture;
import tw.com.evvelio.vstorage.VirtualStorageTest;

/**
 * KVM_SEC 2 and VUSB_SEC 1 make both links TLS, against the BMC stand-in serving TLS, to a BMC whose
 * certificate the viewer trusts and that names its address.
 */
public class TlsLinkTest {
	/**
	 * A class rule, so the key stores outlive each test and are removed after the class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static BmcProcess bmc;
	private static Viewer viewer;
	/**
	 * Path of the trusted key store, kept so the trust store property can be put back.
	 */
	private static String keystore;

	@BeforeClass
	public static void startTlsViewer() throws Exception {
		keystore = keystore("bmc.p12", "-ext", "SAN=ip:127.0.0.1,dns:localhost");
		// the viewer trusts the BMC's certificate, as a user sets it up
		System.setProperty("javax.net.ssl.trustStore", keystore);
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		bmc = new BmcProcess("--keystore", keystore, "--storepass", "changeit");
		// KVM_SEC 2 and VUSB_SEC 1; the extra argument gives the Macro menu the item A that the
		// first test clicks.
		viewer = ViewerFixture.start(bmc, "2", "1", bmc.vusbPort, "ENG", "macro:A:A");
	}

	private static String keystore(String name, String... ext) throws Exception {
		File keystore = new File(folder.getRoot(), name);
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-keysize", "2048", "-alias", "bmc", "-dname", "CN=bmc", "-validity", "2", "-storetype", "PKCS12",
				"-keystore", keystore.getPath(), "-storepass", "changeit"));
		command.addAll(Arrays.asList(ext));
		// keytool must exit with 0, or there is no key store to serve.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
		return keystore.getPath();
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
		// The macro's key reaching the BMC shows that input passes over the encrypted link.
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
		// The BMC's CRC32 of what it read must equal the file's, written as eight hex digits.
		assertEquals("read dev=0 bytes=100000 crc32=" + String.format("%08x", crc.getValue()), bmc.await("read dev=0 .*"));
	}

	private static void assertRefused(BmcProcess bmc) throws Exception {
		try {
			// A handshake failure thrown by the constructor is the expected outcome. Any other
			// exception escapes and fails the test, and no exception at all fails it too.
			new KVMMain(new String[] {"localhost", "TOKEN", "admin", "admin", "HOST", "2", "0", "1", Integer.toString(bmc.kvmPort)});
			fail("the KVM link was made");
		}
		catch (SSLHandshakeException e) {
		}
	}

	@Test
	public void bmcWhoseCertificateIsNotTrustedOrNamesNotItsAddressIsRefused() throws Exception {
		System.clearProperty("javax.net.ssl.trustStore");	// the JRE's own authorities only
		try {
			assertRefused(bmc);
			VirtualStorageTest.vs = VirtualStorageTest.open(viewer);
			VirtualStorageTest.select(2, 1);
			VirtualStorageTest.plugIn(2, folder.newFile("refused.iso").getPath());
			VirtualStorageTest.waitForHistory("Device 2 :Cannot connect to the virtual media port");

			// This key store has no address extension and becomes the trust store, so the refusal
			// can only come from the name check.
			String noAddress = keystore("noaddress.p12");
			System.setProperty("javax.net.ssl.trustStore", noAddress);
			try (BmcProcess other = new BmcProcess("--keystore", noAddress, "--storepass", "changeit")) {
				assertRefused(other);
			}
		}
		finally {
			// Put back in finally so the other tests, in whatever order they run, still trust the
			// BMC.
			System.setProperty("javax.net.ssl.trustStore", keystore);
		}
	}
}
