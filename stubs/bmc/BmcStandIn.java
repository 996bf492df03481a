/*
 * Stand-in for the server's BMC, for trying and testing the KVM client on this machine.
 * It listens on loopback and prints one line per event. Run: java stubs/bmc/BmcStandIn.java OPTIONS
 *
 *   --kvm-port N            KVM port (default 7578; 0 picks a free one)
 *   --vusb-port N           virtual USB port (default 7579; 0 picks a free one)
 *   --user NAME:PASSWORD[:ADDRESS]  a user, and the address it must log in from (repeatable; default admin:admin)
 *   --max-sessions N        the session limit (default 4)
 *   --platform V            the platform version reported at login (default 0x57)
 *   --keystore FILE --storepass PASS   serve both ports over TLS with that key
 *
 * KVM port, text lines: "LOGIN user password token" is answered by "code platformVer" (0 valid, -2 wrong user
 * or password, -3 user logs in from another address, -4 user already has a live session, -5 session limit
 * reached); then "KEY usage 1|0" and "LED bits".
 * Virtual USB port, one connection per plugged device: "MOUNT dev type size user password" (a folder follows
 * with "FILE size name" lines and "END") is answered by "OK" or "ERR reason"; the BMC then asks
 * "READ offset length" for the whole image and gets that many raw bytes; "UNMOUNT dev" is answered by "BYE".
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

public class BmcStandIn {
	private static final int READ_CHUNK = 65536;

	private final Map<String, String[]> users = new HashMap<>();	// name: password, address or null
	private final Set<String> liveUsers = new HashSet<>();
	private int maxSessions = 4;
	private int platformVer = 0x57;

	public static void main(String[] args) throws Exception {
		new BmcStandIn().run(args);
	}

	private void run(String[] args) throws Exception {
		int kvmPort = 7578, vusbPort = 7579;
		String keystore = null, storepass = null;

		for (int i = 0; i + 1 < args.length; i += 2) {
			String value = args[i + 1];
			switch (args[i]) {
			case "--kvm-port": kvmPort = Integer.parseInt(value); break;
			case "--vusb-port": vusbPort = Integer.parseInt(value); break;
			case "--user": String[] u = value.split(":", 3); users.put(u[0], new String[] {u[1], u.length > 2 ? u[2] : null}); break;
			case "--max-sessions": maxSessions = Integer.parseInt(value); break;
			case "--platform": platformVer = Integer.decode(value); break;
			case "--keystore": keystore = value; break;
			case "--storepass": storepass = value; break;
			default: throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		if (users.isEmpty()) {
			users.put("admin", new String[] {"admin", null});
		}
		ServerSocket kvm = listen(kvmPort, keystore, storepass);
		ServerSocket vusb = listen(vusbPort, keystore, storepass);
		print("listening kvm " + kvm.getLocalPort() + " vusb " + vusb.getLocalPort() + (keystore != null ? " tls" : ""));
		accept(vusb, this::serveVirtualUsb);
		accept(kvm, this::serveKvm);
	}

	private ServerSocket listen(int port, String keystore, String storepass) throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		if (keystore == null) {
			return new ServerSocket(port, 50, loopback);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore)) {
			ks.load(in, storepass.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, storepass.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50, loopback);
		server.setEnabledCipherSuites(server.getSupportedCipherSuites());
		return server;
	}

	interface Handler {
		void serve(Socket socket, DataInputStream in, OutputStream out) throws IOException;
	}

	private void accept(ServerSocket server, Handler handler) {
		String name = server.getLocalPort() + "";
		new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					new Thread(() -> {
						try (socket) {
							if (socket instanceof SSLSocket) {
								((SSLSocket) socket).startHandshake();
								print("tls " + name + " " + ((SSLSocket) socket).getSession().getCipherSuite());
							}
							handler.serve(socket, new DataInputStream(socket.getInputStream()), socket.getOutputStream());
						} catch (IOException e) {
							print("link " + name + " ended: " + e.getMessage());
						}
					}).start();
				} catch (IOException e) {
					print("accept failed: " + e.getMessage());
				}
			}
		}).start();
	}

	private static synchronized void print(String line) {
		System.out.println(line);
	}

	private static void send(OutputStream out, String line) throws IOException {
		out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private static String readLine(DataInputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = in.read()) != '\n') {
			if (c < 0) {
				return line.length() > 0 ? line.toString() : null;
			}
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}

	private synchronized int login(String user, String password, String from) {
		String[] account = users.get(user);
		if (account == null || !account[0].equals(password)) {
			return -2;
		}
		if (account[1] != null && !account[1].equals(from)) {
			return -3;
		}
		if (liveUsers.contains(user)) {
			return -4;
		}
		if (liveUsers.size() >= maxSessions) {
			return -5;
		}
		liveUsers.add(user);
		return 0;
	}

	private void serveKvm(Socket socket, DataInputStream in, OutputStream out) throws IOException {
		String from = socket.getInetAddress().getHostAddress();
		String sessionUser = null;
		String line;
		try {
			while ((line = readLine(in)) != null) {
				String[] w = line.split(" ");
				if (w[0].equals("LOGIN") && w.length >= 3) {
					int code = (sessionUser == null) ? login(w[1], w[2], from) : -4;
					if (code == 0) {
						sessionUser = w[1];
					}
					print("login user=" + w[1] + " from=" + from + " token=" + (w.length > 3 ? w[3] : "") + " code=" + code);
					send(out, code + " 0x" + Integer.toHexString(platformVer));
				} else if (sessionUser == null) {
					print("refused before login: " + line);
				} else if (w[0].equals("KEY") && w.length == 3) {
					print("key " + w[1] + (w[2].equals("1") ? " down" : " up"));
				} else if (w[0].equals("LED") && w.length == 2) {
					print("led " + w[1]);
				} else {
					print("unknown: " + line);
				}
			}
		} finally {
			if (sessionUser != null) {
				synchronized (this) {
					liveUsers.remove(sessionUser);
				}
				print("logout user=" + sessionUser);
			}
		}
	}

	private void serveVirtualUsb(Socket socket, DataInputStream in, OutputStream out) throws IOException {
		String line = readLine(in);
		String[] w = line == null ? new String[0] : line.split(" ");
		if (w.length != 6 || !w[0].equals("MOUNT")) {
			print("vusb unknown: " + line);
			return;
		}
		String dev = w[1], type = w[2];
		long size = Long.parseLong(w[3]);
		List<String> files = new ArrayList<>();
		if (type.equals("FOLDER")) {
			while ((line = readLine(in)) != null && !line.equals("END")) {
				files.add(line);
			}
		}
		String[] account = users.get(w[4]);
		if (account == null || !account[0].equals(w[5])) {
			print("mount dev=" + dev + " refused: authentication");
			send(out, "ERR authentication");
			return;
		}
		print("mount dev=" + dev + " type=" + type + " size=" + size);
		for (String file : files) {
			String[] f = file.split(" ", 3);
			print("file dev=" + dev + " name=" + f[2] + " size=" + f[1]);
		}
		send(out, "OK");

		CRC32 crc = new CRC32();
		byte[] buf = new byte[READ_CHUNK];
		for (long offset = 0; offset < size; offset += READ_CHUNK) {
			int length = (int) Math.min(READ_CHUNK, size - offset);
			send(out, "READ " + offset + " " + length);
			in.readFully(buf, 0, length);
			crc.update(buf, 0, length);
		}
		print("read dev=" + dev + " bytes=" + size + " crc32=" + String.format("%08x", crc.getValue()));

		while ((line = readLine(in)) != null) {
			if (line.startsWith("UNMOUNT")) {
				print("unmount dev=" + dev);
				send(out, "BYE");
				return;
			}
			print("vusb unknown: " + line);
		}
		print("unmount dev=" + dev + " (link lost)");
	}
}
