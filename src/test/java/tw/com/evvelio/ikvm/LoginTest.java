package tw.com.evvelio.ikvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.ikvm.jni.RMConnection;
import tw.com.evvelio.ikvm.ui.ViewerFixture;

/**
 * Logging in through RMConnection as KVMMain calls it, against the BMC stand-in.
 */
public class LoginTest {
	private static KVMMain kvmMain(int port, String user, String password) throws Exception {
		// Nine arguments; tooFewArgumentsShowTheUsage passes the same list without the last one,
		// the port.
		return new KVMMain(new String[] {"localhost", "TOKEN", user, password, "HOST", "0", "0", "0", Integer.toString(port)});
	}

	private static InfoRepository infoRepository(KVMMain kvmMain) throws Exception {
		// InfoRepository is private to KVMMain, so it is read through reflection.
		Field field = KVMMain.class.getDeclaredField("infoRepository");
		field.setAccessible(true);
		return (InfoRepository) field.get(kvmMain);
	}

	// keepActive then checkValidUser, as KVMMain.run() calls them
	private static int login(KVMMain kvmMain) throws Exception {
		InfoRepository infoRepository = infoRepository(kvmMain);
		assertTrue(RMConnection.keepActive(infoRepository.getConnInfo()));
		return RMConnection.checkValidUser(infoRepository.getUserInfo());
	}

	// a session of another client, held open
	private static Socket session(int port, String user, String password) throws Exception {
		Socket socket = new Socket("127.0.0.1", port);
		// A second client's login; the autoflushing PrintWriter sends the line at once.
		new PrintWriter(socket.getOutputStream(), true).println("LOGIN " + user + " " + password + " T");
		assertEquals("0 0x57", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
		return socket;
	}

	@Test
	public void validLoginOpensTheViewerAndTheBmcCodesAreReturned() throws Exception {
		// The user ops carries an extra field, and at most two sessions are allowed.
		try (BmcProcess bmc = new BmcProcess("--user", "admin:secret", "--user", "guest:g", "--user", "ops:o:127.0.0.2",
				"--user", "third:t", "--max-sessions", "2")) {
			SwingUtilities.invokeAndWait(kvmMain(bmc.kvmPort, "admin", "secret"));
			bmc.await("login user=admin from=127.0.0.1 token=TOKEN code=0");
			boolean viewerShown = false;
			for (Frame frame : Frame.getFrames()) {
				viewerShown |= frame.isShowing() && frame.getTitle().equals("HOST - " + KVMParam.VERSION);
			}
			assertTrue(viewerShown);

			try (Socket guest = session(bmc.kvmPort, "guest", "g")) {
				// guest already holds the session opened just above.
				assertEquals(-4, login(kvmMain(bmc.kvmPort, "guest", "g")));
				assertEquals(-2, login(kvmMain(bmc.kvmPort, "admin", "wrong")));
				assertEquals(-2, login(kvmMain(bmc.kvmPort, "nobody", "secret")));
				// ops is given the right password, so the failure comes from its extra field.
				assertEquals(-3, login(kvmMain(bmc.kvmPort, "ops", "o")));
				// Waits until the viewer's admin session has ended, so that only the two sockets
				// count as sessions.
				bmc.await("logout user=admin");
				try (Socket admin = session(bmc.kvmPort, "admin", "secret")) {
					// guest and admin now hold the two sessions that --max-sessions 2 allows.
					assertEquals(-5, login(kvmMain(bmc.kvmPort, "third", "t")));
				}
			}
		}
	}

	@Test
	public void tooFewArgumentsShowTheUsage() throws Exception {
		// main runs on its own thread so that this thread can find and dismiss the error dialog;
		// join then waits up to 20 seconds.
		Thread main = new Thread(() -> KVMMain.main(new String[] {"localhost", "TOKEN", "admin", "secret", "HOST", "0", "0", "0"}));
		main.start();
		JDialog error = ViewerFixture.dialog(dialog -> "Error".equals(dialog.getTitle()));
		assertTrue(((JOptionPane) error.getContentPane().getComponent(0)).getMessage().toString().startsWith("Usage: "));
		SwingUtilities.invokeAndWait(error::dispose);
		main.join(20000);
	}

	@Test
	public void nothingListeningFailsTheConnection() throws Exception {
		int port;
		// The port is bound and released at once, so nothing is listening on it when keepActive
		// connects.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		assertFalse(RMConnection.keepActive(infoRepository(kvmMain(port, "admin", "secret")).getConnInfo()));
	}
}
