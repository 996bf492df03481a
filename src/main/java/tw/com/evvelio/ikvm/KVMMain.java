/*
 * Launches the KVM client from command-line arguments. When the class loads it sets JVM
 * properties, keeps a Mac awake for this process, and loads the native libraries before
 * registering the bean classes with RMConnection. main checks the argument count. The constructor
 * then opens an optional SSL client and fills the shared InfoRepository with connection, user,
 * virtual USB, platform and key macro settings. After that, run is queued on the Swing event
 * thread. run asks the native layer to reach the host and validate the user: on failure it shows a
 * dialog and exits, otherwise it opens the Viewer over the repository and a new KVMInfoRepository.
 */
package tw.com.evvelio.ikvm;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tw.com.evvelio.bean.ConnInfo;
import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.bean.KeymacrosInfo;
import tw.com.evvelio.bean.UserInfo;
import tw.com.evvelio.ikvm.bean.KVMInfoRepository;
import tw.com.evvelio.ikvm.jni.RMConnection;
import tw.com.evvelio.ikvm.ui.Viewer;
import tw.com.evvelio.ikvm.util.Converter;
import tw.com.evvelio.ssl.SSLSocketClient;
import tw.com.evvelio.ssl.SSLSocketVirtualStorageClient;

public class KVMMain implements Runnable {
	/**
	 * Set only when the KVM security type is above zero; its reported type is compared with the
	 * requested one at the end of the constructor.
	 */
	private SSLSocketClient sslSocketClient;
	/**
	 * Built in the constructor, then read by run and handed to the Viewer.
	 */
	private InfoRepository infoRepository;
		
	static {
		// Runs once when the class loads, before main, so the native libraries are in place before
		// any native method is called.
		String arch = System.getProperty("os.arch");
		
		System.setProperty("jsse.enableCBCProtection", "false");
		System.setProperty("sun.java2d.xrender", "false");
		
		if(System.getProperty("os.name").contains("Mac")) {
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			System.setProperty("com.apple.mrj.application.apple.menu.about.name", "KVMMain");
			
			try {
				// caffeinate with -i and -d prevents idle and display sleep, and -w ties it to
				// this JVM's PID so it stops when this process exits.
				Runtime.getRuntime().exec("caffeinate -i -d -w " + getPID());
			}
			catch (IOException e1) {
				System.err.println("main(): " + e1.toString());
			}
		}
		
		try {
			// The library suffix follows the JVM architecture, e.g. os.arch "amd64" loads iKVM64
			// while "x86" loads iKVM32.
			if(arch.indexOf("64") != -1) {
				System.loadLibrary(KVMParam.SAFEC_LIBRARY.concat("64"));
				System.loadLibrary(KVMParam.IKVM_LIBRARY.concat("64"));
				System.loadLibrary(KVMParam.VSTORAGE_LIBRARY.concat("64"));
			}
			else {
				
				System.loadLibrary(KVMParam.SAFEC_LIBRARY.concat("32"));
				System.loadLibrary(KVMParam.IKVM_LIBRARY.concat("32"));
				System.loadLibrary(KVMParam.VSTORAGE_LIBRARY.concat("32"));
			}
			
			// Must follow the loads, since init is itself native; it hands the ConnInfo and
			// UserInfo classes to the native side.
			RMConnection.init(ConnInfo.class, UserInfo.class);
		}
		catch (UnsatisfiedLinkError e) {
			// Without its libraries nothing native can run, so the error is shown and the process
			// exits with status 1.
			JOptionPane.showMessageDialog(null, e.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}
	
	/**
	 * Adds each argument from index 8 on that reads macro:name:value to the repository's key macro
	 * info and skips the rest, such as the port at index 8. Does nothing when the repository has
	 * no KeymacrosInfo.
	 */
	private void readKeymacros(String[] args) {
		KeymacrosInfo keymacroInfo = infoRepository.getKeymacroInfo();
		final int MAX_KEYMACROS_PARAM = 8;
		
		if(keymacroInfo == null) {
			return;
		}
		
		// Indexes 9 to 11 are parsed as integers by the constructor before this runs, so a macro
		// placed there fails with NumberFormatException first.
		for(int index = MAX_KEYMACROS_PARAM; index < args.length; index++) {
			// Whitespace and double quotes are stripped first, e.g. "macro: F1 : ctrl" becomes
			// macro:F1:ctrl and splits into three parts; a name or value holding a colon gives
			// more parts and is skipped.
			String[] splitStr = args[index].replaceAll("\\s+", "").replace("\"", "").split(":");
			
			if(splitStr.length != 3 || splitStr[0].equals("macro") == false) {
				continue;
			}
			
			String macroString = splitStr[1];
			String macroValue = splitStr[2];
			
			if(macroString == null || macroValue == null) {
				continue;
			}
			
			keymacroInfo.add(macroString, macroValue);
		}

		return;
	}
	
	/**
	 * Reads nine required positional arguments and up to four optional ones: virtual USB port
	 * (default 623), company id and board id (default 0), and a language string (default "None").
	 * A non-numeric value where a number is parsed throws NumberFormatException, which main turns
	 * into an error dialog.
	 */
	public KVMMain(String[] args) throws Exception {
		final int DEFAULT_KVM_PORT = 623;
		final String DEFAULT_SERVER_SEC_NAME = "None";
		final String DEFAULT_LANGUAGE = "ENG";
		
		String ip = Converter.toIP(args[0]);
		String oneTimeToken = args[1];
		String userName = args[2];
		String password = args[3];
		String hostName = args[4];
		String kvmSecType = args[5];
		String hidSecType = args[6];
		String virtualUsbSecType = args[7];
		String port = args[8];
		String virtualUsbPort = (args.length > 9)? args[9] : Integer.toString(DEFAULT_KVM_PORT);
		int companyId = (args.length > 10)? Integer.parseInt(args[10]) : 0;
		int boardId = (args.length > 11)? Integer.parseInt(args[11]) : 0;
		String langStr = (args.length > 12)? args[12] : "None";
		String serverLanguage = DEFAULT_LANGUAGE;
		String serverSecName = DEFAULT_SERVER_SEC_NAME;
		int secType = 0;
		
		// Only a positive KVM security type opens an SSL client; a failure is logged and rethrown,
		// so construction stops before the repository is built.
		if(Integer.parseInt(kvmSecType) > 0) {
			try {	
				sslSocketClient = new SSLSocketClient(ip, Integer.parseInt(port), Integer.parseInt(kvmSecType));
				serverSecName = sslSocketClient.getSecName();
				secType = sslSocketClient.getSecType();
			}
			catch (Exception e) {
				System.err.println("KVMMain.KVMMain(): " + e.toString());
				throw e;
			}
		}
		
		// Prepare the native virtual storage code for SSL sockets
		if(Integer.parseInt(virtualUsbSecType) == 1) {
			SSLSocketVirtualStorageClient.initForNativeCode();
		}
		
		infoRepository = new InfoRepository();
		infoRepository.getConnInfo().setIp(ip);
		infoRepository.getConnInfo().setPort(Integer.parseInt(port));
		infoRepository.getConnInfo().setKVMSecType(Integer.parseInt(kvmSecType));
		infoRepository.getConnInfo().setHIDSecType(Integer.parseInt(hidSecType));
		infoRepository.getConnInfo().setHostName(hostName);
		infoRepository.getConnInfo().setSecName(serverSecName);
		infoRepository.getConnInfo().setLangStr(langStr);
		infoRepository.getConnInfo().setOneTimeToken(oneTimeToken);
		
		infoRepository.getUserInfo().setUserName(userName);
		infoRepository.getUserInfo().setPassword(password);
		infoRepository.getUserInfo().setLanguage(serverLanguage);
		
		infoRepository.getVirtualUsbInfo().setPort(Integer.parseInt(virtualUsbPort));
		infoRepository.getVirtualUsbInfo().setSecType(Integer.parseInt(virtualUsbSecType));
		
		infoRepository.getPlatformInfo().setCompanyId(companyId);
		infoRepository.getPlatformInfo().setBoardId(boardId);
		
		readKeymacros(args);
		
		// secType stays 0 unless the SSL client ran, so the warning appears only when that client
		// reports a type other than the requested one, e.g. requested 2 but reported 1.
		if(secType != 0 && Integer.parseInt(kvmSecType) != secType) {
			ResourceBundle rb = ResourceBundle.getBundle(KVMParam.RES_LANGUAGE);
			JOptionPane.showMessageDialog(null, rb.getString("dialog.JCEPolicy"), rb.getString("dialog.warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Takes the text before "@" in the runtime MXBean name, e.g. "12345@host" gives 12345; a name
	 * without a numeric prefix makes parseLong throw NumberFormatException.
	 */
	public static long getPID() {
		final int PID_SEQUENCE = 0;
		String processMXName = ManagementFactory.getRuntimeMXBean().getName();

		return Long.parseLong(processMXName.split("@")[PID_SEQUENCE]);
	}
	
	/**
	 * Needs at least the nine positional arguments. The constructor runs on the calling thread,
	 * and run is queued on the event dispatch thread only after the constructor succeeds.
	 */
	public static void main(String[] args) {
		KVMMain kvmMain = null;
		final int VALID_MINIMUM_PARAM = 9;
		
		if(args.length < VALID_MINIMUM_PARAM) {
			JOptionPane.showMessageDialog(null, "Usage: IP TOKEN USER_NAME PASSWORD HOST_NAME KVM_SEC HID_SEC VUSB_SEC PORT",
										  "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		try {
			kvmMain = new KVMMain(args);
		}
		catch (Exception e) {
			System.err.println("KVMMain.main(): " + e.toString());
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		SwingUtilities.invokeLater(kvmMain);
	}
	
	/**
	 * Runs on the EDT (Event Dispatching Thread).
	 * Checks the connection to the host and validates the user. If either fails, a message dialog
	 * shows the cause of the failure and the application exits; otherwise the viewer is opened.
	 */
	@Override
	public void run() {
		if(!RMConnection.keepActive(infoRepository.getConnInfo())) {
			ResourceBundle rb = ResourceBundle.getBundle(KVMParam.RES_LANGUAGE);
			
			JOptionPane.showMessageDialog(null, rb.getString("dialog.connectionFailed"), 
					rb.getString("dialog.networkIssue"), JOptionPane.ERROR_MESSAGE);
			
			System.exit(0);
		}
		else {
			// Checked only after keepActive returned true.
			int rc = RMConnection.checkValidUser(infoRepository.getUserInfo());
			
			if(rc != PERMISSION_VALID) {
				ResourceBundle rb = ResourceBundle.getBundle(KVMParam.RES_LANGUAGE);
				
				switch(rc) {
				case PERMISSION_MAX_SESS: //-5
					JOptionPane.showMessageDialog(null, rb.getString("dialog.maximumSessionReached"), 
							rb.getString("dialog.sessionIssue"), JOptionPane.ERROR_MESSAGE);
					break;
				case PERMISSION_DUP_SESS: //-4
					JOptionPane.showMessageDialog(null, rb.getString("dialog.duplicateSessionFail"), 
							rb.getString("dialog.sessionIssue"), JOptionPane.ERROR_MESSAGE);
					break;
				case PERMISSION_MIS_IP: //-3
					JOptionPane.showMessageDialog(null, rb.getString("dialog.mismatchIPFail"), 
							rb.getString("dialog.sessionIssue"), JOptionPane.ERROR_MESSAGE);
					break;
				case PERMISSION_AUTH_FAIL: //-2
				case PERMISSION_PRIV_FAIL: //-1
				// Privilege and authentication failures, and any other nonzero code including
				// PERMISSION_SOCK_FAIL (-6), share the authentication message.
				default:
					JOptionPane.showMessageDialog(null, rb.getString("dialog.authenticationFail"), 
							rb.getString("dialog.sessionIssue"), JOptionPane.ERROR_MESSAGE);
					break;					
				}
				
				System.exit(0);
			}
			else {
				KVMInfoRepository kvmInfoRepository = new KVMInfoRepository();
				
				System.setProperty("sun.java2d.opengl", "true");
				Viewer consoleViewer = new Viewer(infoRepository, kvmInfoRepository);
				consoleViewer.setVisible(true);
			}
		}
	}
	
	/**
	 * Codes returned by RMConnection.checkValidUser and matched in run; only 0 opens the viewer.
	 */
	private final int PERMISSION_VALID = 0;  // Valid user
	private final int PERMISSION_PRIV_FAIL = -1;  // Privilege check fail
	private final int PERMISSION_AUTH_FAIL = -2;  // Authentication fail
	private final int PERMISSION_MIS_IP = -3;  // Account is logged in from other IP
	private final int PERMISSION_DUP_SESS = -4;  // The same user session already existed
	private final int PERMISSION_MAX_SESS = -5;  // No more user session is available
	private final int PERMISSION_SOCK_FAIL = -6; // Connect to the host failed
}
