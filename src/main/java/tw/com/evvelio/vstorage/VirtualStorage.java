/*
 * Builds a fixed-size Swing window with four device tabs and an upload tab, where a user picks a
 * drive type and an image path and asks a native library to plug or unplug a virtual storage
 * device. Each button and combo box listener takes a reusable VSBtnEventInfo from vsbtnEventPool,
 * tags it with a device code and an action code, and puts it on eventQueue. EventThread takes each
 * event, calls the matching native method with that tab's current path and combo selection, and
 * returns the object to the pool. The public NF methods and dbgVMPrint are not called anywhere in
 * this class; they take status in from outside, enabling widgets from a packed bit mask, appending
 * localized lines to the history area, and routing log text by level. The constructor fixes the
 * order of work: native JASWInit, building the widgets, starting the Java and native loop threads,
 * filling the combo boxes, and finally sending credentials and removing tabs by platform version.
 */
package tw.com.evvelio.vstorage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import tw.com.evvelio.bean.InfoRepository;
import tw.com.evvelio.bean.PlatformInfo;
import tw.com.evvelio.ikvm.ui.Viewer;
import tw.com.evvelio.ikvm.util.FullScreenFileChooser;
import tw.com.evvelio.util.Log;
import tw.com.evvelio.vstorage.bean.VSBtnEventInfo;

/**
 * Window that owns the widgets, the event pool and queue, and the threads that wrap the native
 * loops; one instance serves all four device tabs and the upload tab.
 */
public class VirtualStorage extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Set to this at the very end of construction. The listeners and EventThread use it as the
	 * frame to hide and as the parent of the directory chooser, so it is still null while
	 * initialize runs.
	 */
	private VirtualStorage pthis = null;
	/**
	 * Assigned by SetVSInfo in the constructor before any thread starts; SetLangIdxToVM reads the
	 * language index and the status string tables from it.
	 */
	private InfoRepository infoRepository = null;
	private String id = null;
	private String password = null;
	private String ipaddr = null;
	/**
	 * Shown in the window title and returned by GetVSVersion; NFFillVMVersion overwrites
	 * vm_lib_version on the next line, not this one.
	 */
	private static String vm_java_version = "2.5.4 r1";
	private static String vm_lib_version = "2.5.4 r1";
	private int port = 0;
	/**
	 * Security type handed to JASetUNamePwdIPPort; the constructor raises a value of 1 to 2 when
	 * the connection's KVM security type is 2.
	 */
	private int sectype = 0;
	/**
	 * Pool of reusable event objects, filled with 100 entries in the constructor. Each listener
	 * takes one with removeFirst and EventThread adds it back after handling, so at most 100
	 * events are outstanding; removeFirst throws NoSuchElementException while all of them are in
	 * use.
	 */
	private LinkedBlockingDeque<VSBtnEventInfo> vsbtnEventPool;
	/**
	 * Bounded to EVENT_CAPACITY with fairness off. Only pool objects are ever put on it, so it
	 * holds at most 100 items and add never reaches the 200 limit.
	 */
	private BlockingQueue<Object>  eventQueue;
	private PlatformInfo platformInfo;
	private int platformVer;
	private Viewer	parent;
	/**
	 * Language index last loaded into VMStatusString. The starting value 0xff makes the first
	 * SetLangIdxToVM call load a table unless the repository itself reports 0xff.
	 */
	private int org_lang_idx = 0xff;
	/**
	 * Read from PlatformInfo in the constructor and passed, with platformVer, to JASWInit.
	 */
	int companyId;
	int boardId;
	private final static int EVENT_CAPACITY =  200;
	/**
	 * Device codes carried in each VSBtnEventInfo. EventThread maps DEVICE1 to DEVICE4 to native
	 * device indexes 0 to 3, and for UPLOAD it handles only OPIMGFILE.
	 */
	private static final int DEVICE1 = 1;
	private static final int DEVICE2 = 2;
	private static final int DEVICE3 = 3;
	private static final int DEVICE4 = 4;
	private static final int UPLOAD  = 5;
	/**
	 * Action codes paired with a device code in each event. They share numbers with the device
	 * codes (REFRESH and DEVICE1 are both 1) but are read from a separate field, getBtnIdx.
	 */
	private static final int REFRESH = 1;
	private static final int PLUGIN = 2;
	private static final int PLUGOUT = 3;
	private static final int OPIMGFILE = 4;
	private static final int UPLOADIMG = 5;
	private static final int PLUGOUTIMG = 6; 
	private static final int CB_SELECT = 7; 
	/**
	 * Bits 29 and 30 of a gui_index or msg_id select the device. NFChangeGUIObject and NFGetMsgID
	 * mask the value with 0xE000_0000 and compare the result with these four codes.
	 */
	private static final int GUI_OBJ_DEV1 =        0x0000_0000;
	private static final int GUI_OBJ_DEV2 =        0x2000_0000;	// bit[29]
	private static final int GUI_OBJ_DEV3 =        0x4000_0000;	// bit[30]
	private static final int GUI_OBJ_DEV4 =        0x6000_0000;	// bit[29:30]
	/**
	 * Low bits of a gui_index. In NFChangeGUIObject a set bit enables the matching widget and a
	 * clear bit disables it.
	 */
	private static final int GUI_OBJ_PLUGIN =      0x0000_0001;
	private static final int GUI_OBJ_PLUGOUT =     0x0000_0002;
	private static final int GUI_OBJ_REFRESH =     0x0000_0004;
	/**
	 * Bit 9: when set, NFChangeGUIObject sets MountFolder_en to 1, and the Open Image button then
	 * opens a directories-only chooser.
	 */
	private static final int GUI_OBJ_OPEN_DEV_FILE_MF_EN = 0x0000_0200;
	private static final int GUI_OBJ_OK =          0x0000_0008;
	private static final int GUI_OBJ_CB =          0x0000_0010;
	/**
	 * NFChangeGUIObject uses this bit, not GUI_OBJ_OPEN_DEV_FILE, to decide whether the Open Image
	 * button is enabled.
	 */
	private static final int GUI_OBJ_FILE_PATH_FIELD = (0x0000_0020);
	private static final int GUI_OBJ_OPEN_DEV_FILE = (0x0000_0040);
	/**
	 * When set, NFChangeGUIObject also moves the combo box selection to the index packed in
	 * MASK_CB_IDX.
	 */
	private static final int GUI_OBJ_SET_CB_IDX = (0x0000_0080);
	private static final int GUI_OBJ_DEV_NAME = (0x0000_0100);
	/**
	 * Bits 23 to 28 hold a combo box index from 0 to 63; NFChangeGUIObject masks them and shifts
	 * right by 23.
	 */
	private static final int MASK_CB_IDX = (0x1F80_0000);
	/**
	 * Length of each stringArrayN passed to RefreshDevCBContents. updateComboBox stops at the
	 * first null slot, so slots left unfilled do not appear in the list.
	 */
	private static final int MAX_CB_IDX = (0x0200);	
	/**
	 * Time in milliseconds within which getDiffCtm treats a repeat of the same device and action
	 * as a duplicate request.
	 */
	private static final int CTM_2_SECONDS = (2000);
	
    private final static String newline = "\n";

	private JPanel jvsuiContentPane = null;

	private JTabbedPane jAllDevTPane = null;

	//jDevHealthPanel
	private JPanel jDevHealthPanel = null;

	//jMsgScreenPanel
	private JScrollPane jMsgScreenScrollPane = null;
	private JTextArea jMsgScreenTextArea = null;

	//GUI Respond String Index Entity
	private String s_gui_mt = "Plug In";
	private String s_gui_unmt = "Unplug";
	private String s_gui_refresh = "Refresh";
	private String s_gui_ok = "OK";
	/**
	 * English defaults for the tab names. reloadText and changeUILanguage replace them from
	 * resource bundles, and NFGetMsgID puts the current value in front of each history line.
	 */
	private String s_gui_name_dev1 = "Device 1";
	private String s_gui_name_dev2 = "Device 2";
	private String s_gui_name_dev3 = "Device 3";
	private String s_gui_name_dev4 = "Device 4";
	/**
	 * Set to 1 when the last NFChangeGUIObject call had GUI_OBJ_OPEN_DEV_FILE_MF_EN set. There is
	 * one field for all four tabs, so whichever device was reported last decides the chooser type
	 * on every tab.
	 */
	private int MountFolder_en = 0;
	/**
	 * Time, device and action of the last plug request. getDiffCtm keeps a single slot shared by
	 * every tab, so a request for another device or action resets the duplicate check.
	 */
	private long lOldCtm = 0;
	private int iOldDevIdx = 0;
	private int iOldActIdx = 0;
	
	//jDevPanelDev1
	private JButton jBtOpFileDev1 = null;
	private JButton jBtRefreshDev1 = null;
	private JButton jBtPlugInDev1 = null;
	private JButton jBtPlugOutDev1 = null;
	private JButton jBtOKDev1 = null;
	private JComboBox jCBDev1 = null;
	private JLabel jLabDevHealthHeaderDev1 = null;
	private JLabel jLabPicDev1 = null;
	private JLabel jLabLDTSelHeaderDev1 = null;
	private JLabel jLabFileHeaderDev1 = null;
	private JPanel jDevPanelDev1 = null;
	private JPanel jSetPanelDev1 = null;
	private JTextField jTFDev1 = null;
	/**
	 * Combo box entries for device 1 as written by RefreshDevCBContents. EventThread swaps in a
	 * fresh array on each refresh, and changeUILanguage rebuilds the combo box from whatever array
	 * is current.
	 */
	private String[] stringArray1 = null;

	//jDevPanelDev2
	private JButton jBtOpFileDev2 = null;
	private JButton jBtRefreshDev2 = null;
	private JButton jBtPlugInDev2 = null;
	private JButton jBtPlugOutDev2 = null;
	private JButton jBtOKDev2 = null;
	private JComboBox jCBDev2 = null;
	private JLabel jLabDevHealthHeaderDev2 = null;
	private JLabel jLabPicDev2 = null;
	private JLabel jLabLDTSelHeaderDev2 = null;
	private JLabel jLabFileHeaderDev2 = null;
	private JPanel jDevPanelDev2 = null;
	private JPanel jSetPanelDev2 = null;
	private JTextField jTFDev2 = null;
	private String[] stringArray2 = null;


	//jDevPanelDev3
	private JButton jBtOpFileDev3 = null;
	private JButton jBtRefreshDev3 = null;
	private JButton jBtPlugInDev3 = null;
	private JButton jBtPlugOutDev3 = null;
	private JButton jBtOKDev3 = null;
	private JComboBox jCBDev3 = null;
	private JLabel jLabDevHealthHeaderDev3 = null;
	private JLabel jLabPicDev3 = null;
	private JLabel jLabLDTSelHeaderDev3 = null;
	private JLabel jLabFileHeaderDev3 = null;
	private JPanel jDevPanelDev3 = null;
	private JPanel jSetPanelDev3 = null;
	private JTextField jTFDev3 = null;
	private String[] stringArray3 = null;

	
	//jDevPanelDev4
	private JButton jBtOpFileDev4 = null;
	private JButton jBtRefreshDev4 = null;
	private JButton jBtPlugInDev4 = null;
	private JButton jBtPlugOutDev4 = null;
	private JButton jBtOKDev4 = null;
	private JComboBox jCBDev4 = null;
	private JLabel jLabDevHealthHeaderDev4 = null;
	private JLabel jLabPicDev4 = null;
	private JLabel jLabLDTSelHeaderDev4 = null;
	private JLabel jLabFileHeaderDev4 = null;
	private JPanel jDevPanelDev4 = null;
	private JPanel jSetPanelDev4 = null;
	private JTextField jTFDev4 = null;
	private String[] stringArray4 = null;

	//jUploadPanel
	private JButton jBtOpFileUpload = null;
	private JButton jBtIMAUpload = null;
	private JButton jBtPlugOutUpload   = null;
	private JButton jBtOKUpload = null;
	private JLabel  jLabFileHeaderUpload = null;
	private JPanel  jUploadPanel = null;
	private JPanel  jSetUploadPanel = null;
	private JTextField jTFUpload = null;
	//JNI define 
	private Thread dev1thread;
	private Thread dev2thread;
	private Thread dev3thread;
	private Thread dev4thread;
	private Thread devstatusthread;
	private Thread eventThread;
	private Thread showmsgThread;
	private Thread ChangeGUIObjectThread;
	private Thread CheckDevExistThread;
	/**
	 * Localized status texts, indexed by the low 29 bits of a msg_id. SetLangIdxToVM loads them
	 * lazily, so the field stays null until NFGetMsgID first runs.
	 */
	String[] VMStatusString;
	
	
	/**
	 * Native entry points. The per-device calls take device indexes 0 to 3, one less than DEVICE1
	 * to DEVICE4. For RefreshDevCBContents the caller passes an empty array and afterwards reads
	 * it into the combo box.
	 */
	public native void RefreshDevCBContents(int devidx, int index, String[] stringArray);
	public native void VUSPlugIn(int devidx, String filepath, int mountmode, String devtype);
	public native void VUSPlugOut(int devidx, int mountmode);
	public native void ChangeCBSelect(int devidx, int index);    //devidx 0 to 3, index = jComboBox
	  /**
	   * Called only from VS_Terminate.
	   */
	  public native void 	JThterminate();
	  /**
	   * Called once in the constructor, before any widget or Java thread exists.
	   */
	  public native void 	JASWInit(int platformVer, int companyId, int boardId);
	  /**
	   * Called from SetVSParameters at the end of the constructor, after every native loop thread
	   * has been started.
	   */
	  public native void	JASetUNamePwdIPPort(String id, String pwd, String ip, int port, int sectype);
	  public native void	StartDev1Thread();
	  public native void	StartDev2Thread();
	  public native void	StartDev3Thread();
	  public native void	StartDev4Thread();
	  public native void	StartDevStatusThread();
	  public native void	StartShowMsgThread();
	  public native void	StartChangeGUIObjectThread();
	  public native void	StartCheckDevExistThread();
	  public native void	StartGetDevHealthStatusThread();
	  public native void	ResetLANDisconnect();	  

/**
 * Stores the given version in vm_lib_version; the title and GetVSVersion keep showing
 * vm_java_version.
 */
public void NFFillVMVersion(String Ver){
	vm_lib_version = Ver;
} 


/**
 * Joins every argument after the first into one line that starts with "VM Native: ", with a space
 * after each value, and logs it at a level taken from the first argument.
 */
public void dbgVMPrint(Object...args){
	String tmpStr = "VM Native: ";
	//从vm返回的数据第一个值是debug level.
	//所以忽略第一个值
	String dbgLevelStr = (String)args[0];
	int dbgLevelInt = -1;
	// Values are compared by reference, so a later argument that is the very same String object as
	// args[0] is dropped too; an equal but separate string is kept.
	for (Object currValue : args) {
		if (currValue != dbgLevelStr)
			tmpStr += currValue + " ";
	}
	try {
		// The level is the single digit at index 1 of the first argument. For a first argument
		// such as "<3>" this yields 3 and the line goes to DLOG_ERR; digits 8 and 9 reach the
		// empty default and log nothing.
		dbgLevelInt = Integer.parseInt(dbgLevelStr.substring(1, 2));
		switch (dbgLevelInt) {
			case 0:
				Log.DLOG_EMERG(tmpStr);
				break;
			case 1:
				Log.DLOG_ALERT(tmpStr);
				break;
			case 2:
				Log.DLOG_CRIT(tmpStr);
				break;
			case 3:
				Log.DLOG_ERR(tmpStr);
				break;
			case 4:
				Log.DLOG_WARNING(tmpStr);
				break;
			case 5:
				Log.DLOG_NOTICE(tmpStr);
				break;
			case 6:
				Log.DLOG_INFO(tmpStr);
				break;
			case 7:
				Log.DLOG_DEBUG(tmpStr);
				break;
			default:
		}
	}
	catch (Exception e) {
		// Reached when the first argument is null, shorter than two characters, or has a non-digit
		// at index 1. Only the exception text is logged here, not the joined message.
		Log.DLOG_ERR(e.toString());
	}
}

	/**
	 * Logs the reported count at info level and keeps no state.
	 */
	public void NFGetVMCount(int count){
		Log.DLOG_INFO("VMCount=" + count);
	}
	/**
	 * Applies a packed widget state to one device tab. Example: 0x2180_0095 has device bits
	 * 0x2000_0000, which selects device 2. Its low bits 0x95 set PLUGIN, REFRESH, CB and
	 * SET_CB_IDX, so Plug In, Refresh and the combo box are enabled while Plug Out and Open Image
	 * are disabled. The selection moves to index 3, and MountFolder_en becomes 0 because bit 9 is
	 * clear.
	 */
	public void NFChangeGUIObject(int gui_index) {
		//TODO: need check gui index for dev1, dev2, dev3, dev4
		JButton jBtOpFileDevx = null;
		JButton jBtPlugIn = null;
		JButton jBtPlugOut = null;
		JButton jBtRefresh = null;
		JComboBox jCBx = null;
		

		if ((gui_index & 0xE000_0000) == GUI_OBJ_DEV1) {
			jBtOpFileDevx = jBtOpFileDev1;
			jBtPlugIn = jBtPlugInDev1;
			jBtPlugOut = jBtPlugOutDev1;
			jBtRefresh = jBtRefreshDev1;
			jCBx = jCBDev1;
		}
		else if ((gui_index & 0xE000_0000) == GUI_OBJ_DEV2) {
			jBtOpFileDevx = jBtOpFileDev2;
			jBtPlugIn = jBtPlugInDev2;
			jBtPlugOut = jBtPlugOutDev2;
			jBtRefresh = jBtRefreshDev2;
			jCBx = jCBDev2;
		}
		else if ((gui_index & 0xE000_0000) == GUI_OBJ_DEV3) {
			jBtOpFileDevx = jBtOpFileDev3;
			jBtPlugIn = jBtPlugInDev3;
			jBtPlugOut = jBtPlugOutDev3;
			jBtRefresh = jBtRefreshDev3;
			jCBx = jCBDev3;
		}
		else if ((gui_index & 0xE000_0000) == GUI_OBJ_DEV4) {
			jBtOpFileDevx = jBtOpFileDev4;
			jBtPlugIn = jBtPlugInDev4;
			jBtPlugOut = jBtPlugOutDev4;
			jBtRefresh = jBtRefreshDev4;
			jCBx = jCBDev4;
		}
		// Every widget's enabled state is rewritten on each call, so the sender must supply the
		// full set of bits each time, not only the ones that changed.
		jBtOpFileDevx.setEnabled(((gui_index & GUI_OBJ_FILE_PATH_FIELD) == GUI_OBJ_FILE_PATH_FIELD));
		jBtPlugIn.setEnabled(((gui_index & GUI_OBJ_PLUGIN) == GUI_OBJ_PLUGIN));
		jBtPlugOut.setEnabled(((gui_index & GUI_OBJ_PLUGOUT) == GUI_OBJ_PLUGOUT));
		jBtRefresh.setEnabled((gui_index & GUI_OBJ_REFRESH) == GUI_OBJ_REFRESH);

		jCBx.setEnabled(((gui_index & GUI_OBJ_CB) == GUI_OBJ_CB));	//CB
		// For example, index bits 0x0180_0000 give (0x0180_0000 >> 23) = 3. The index must be
		// below the combo box's item count, because setSelectedIndex throws
		// IllegalArgumentException for an index at or beyond the size.
		if ((gui_index & GUI_OBJ_SET_CB_IDX) == GUI_OBJ_SET_CB_IDX)
			jCBx.setSelectedIndex( (gui_index & MASK_CB_IDX) >> 23 );

		// Kept as 0 or 1 and read by the OPIMGFILE handlers in EventThread.
		MountFolder_en = ((gui_index & GUI_OBJ_OPEN_DEV_FILE_MF_EN) == GUI_OBJ_OPEN_DEV_FILE_MF_EN)? 1 : 0;
	}
	/**
	 * Appends one status line to the history area and logs it. The low 29 bits select the text and
	 * the top three bits select which tab name goes in front.
	 */
	public void NFGetMsgID(int msg_id) {
		// Example: msg_id 0x4000_0005 gives status index 5 and device bits 0x4000_0000, so the
		// line starts with the device 3 name.
		int vm_status_idx = (msg_id & 0x1FFF_FFFF);
		int cgui_obj_pos = (msg_id & 0xE000_0000);

		// Must run before VMStatusString is indexed below: it loads the table on the first call
		// and reloads it whenever the user's language index has changed.
		SetLangIdxToVM();

		// Indexes 0 to 36 are accepted, so the loaded table needs at least 37 entries. Device bits
		// that match none of the four codes produce a line with no name in front.
		if (vm_status_idx <= 36) {
			if (cgui_obj_pos == GUI_OBJ_DEV1){
				jMsgScreenTextArea.append( s_gui_name_dev1 +" :" );
			} else if (cgui_obj_pos == GUI_OBJ_DEV2){
				jMsgScreenTextArea.append( s_gui_name_dev2 +" :" );
			} else if (cgui_obj_pos == GUI_OBJ_DEV3){
				jMsgScreenTextArea.append( s_gui_name_dev3 +" :" );
			} else if (cgui_obj_pos == GUI_OBJ_DEV4){
				jMsgScreenTextArea.append( s_gui_name_dev4 +" :" );
			}
			jMsgScreenTextArea.append( VMStatusString[vm_status_idx] + newline);
			// Puts the caret at the text length minus the status text's length, which falls inside
			// the line just appended, so the scroll pane keeps the newest entry in view.
			jMsgScreenTextArea.setCaretPosition( jMsgScreenTextArea.getText().length() - VMStatusString[vm_status_idx].length());
		
		} else {
			Log.DLOG_ERR("vm_status_idx is out of range: " + vm_status_idx);
			// An out-of-range index falls back to entry 0 for the log line only; nothing is
			// appended to the history area.
			vm_status_idx = 0;
		}
		Log.DLOG_INFO("" + VMStatusString[vm_status_idx]);
	}		
	  
	/**
	 * Reads the credentials, address, port and platform identifiers from the repository, then runs
	 * native setup, the widgets, the threads, the combo box contents and the native parameters in
	 * that order. All threads are started before the constructor returns, and the frame stays
	 * hidden until ShowVSUI is called.
	 */
	public VirtualStorage(Viewer _parent, InfoRepository _infoRepository) {
		// get information;
		parent = _parent;
		platformInfo = _infoRepository.getPlatformInfo();

		this.id = _infoRepository.getUserInfo().getUserName();
		this.password = _infoRepository.getUserInfo().getPassword();
		this.ipaddr = _infoRepository.getConnInfo().getIp();
		this.platformVer = platformInfo.getPlatformVer();
		this.companyId = platformInfo.getCompanyId();
		this.boardId = platformInfo.getBoardId();
		this.port = _infoRepository.getVirtualUsbInfo().getPort();
		this.sectype = _infoRepository.getVirtualUsbInfo().getSecType();
		// Security type 1 is raised to 2 only when the KVM connection itself uses type 2; every
		// other combination keeps the virtual USB setting.
		if (this.sectype == 1
				&& _infoRepository.getConnInfo().getKVMSecType() == 2)
			this.sectype = 2;
		// Stores the repository before any thread starts, because SetLangIdxToVM, reached from
		// NFGetMsgID, reads it.
		SetVSInfo( _infoRepository );
		System.out.println("platformVer =" + this.platformVer);
		System.out.println("companyId =" + this.companyId);
		System.out.println("boardId =" + this.boardId);
		System.out.println("sectype =" + this.sectype);
		// Runs before initialize, so the native side is set up before any widget exists.
		JASWInit (platformVer, companyId, boardId);
		Log.DLOG_ALERT("JASWInit End !!!!!");
		
		// Builds every tab and the history area and applies the bundle texts. The pool and
		// eventQueue are created only afterwards; this works because the listeners read those
		// fields when an event fires, not when they are registered.
		this.initialize();
		pthis = this;
		
		// Preallocates the 100 event objects that every listener draws from; this count bounds how
		// many events can be pending at once.
		vsbtnEventPool = new LinkedBlockingDeque<VSBtnEventInfo>();
		for (int i=0; i<100; i++)
			vsbtnEventPool.add(new VSBtnEventInfo());
		// Started before the combo boxes are filled and before the frame can be shown, so a
		// consumer is already waiting when the first event is queued.
		eventQueue = new ArrayBlockingQueue<Object>(EVENT_CAPACITY, false);
		eventThread = new Thread(new EventThread());
		eventThread.start();

		//GUI related
		showmsgThread = new Thread (new ShowMsgThread ());
		showmsgThread.start();
		Log.DLOG_ALERT("EventThread, showmsgThread start !!");
		
		// Both loops call into native code; the widget-state thread keeps calling its native
		// method again each time it returns.
		ChangeGUIObjectThread = new Thread (new C_GUIObjectThread ());
		ChangeGUIObjectThread.start();
		
		CheckDevExistThread = new Thread (new C_DevExistThread ());
		CheckDevExistThread.start();
		Log.DLOG_ALERT("ChangeGUIObjectThread.End and CheckDevExistThread.End !!");
		
		// Four arrays of MAX_CB_IDX slots that the native side fills and updateComboBox copies
		// into the combo boxes. The second argument here is 1, while the refresh handler in
		// EventThread passes 0.
		stringArray1 = new String [MAX_CB_IDX];
		stringArray2 = new String [MAX_CB_IDX];
		stringArray3 = new String [MAX_CB_IDX];
		stringArray4 = new String [MAX_CB_IDX];
		
		RefreshDevCBContents(0, 1, stringArray1);
		updateComboBox(jCBDev1, stringArray1);
		RefreshDevCBContents(1, 1, stringArray2);
		updateComboBox(jCBDev2, stringArray2);	
		RefreshDevCBContents(2, 1, stringArray3);
		updateComboBox(jCBDev3, stringArray3);
		RefreshDevCBContents(3, 1, stringArray4);
		updateComboBox(jCBDev4, stringArray4);				
		Log.DLOG_ALERT("RefreshDevCBContents End !!");
		
		
		// Each device thread makes a single native call and ends when it returns; the status
		// thread does the same.
		dev1thread = new Thread (new Dev1Thread ());
		dev1thread.start();
		dev2thread = new Thread (new Dev2Thread ());
		dev2thread.start();
		dev3thread = new Thread (new Dev3Thread ());
		dev3thread.start();
		dev4thread = new Thread (new Dev4Thread ());
		dev4thread.start();
		devstatusthread = new Thread (new DevStatusThread ());
		devstatusthread.start();
		Log.DLOG_ALERT("device thread End !!");
		
	// Runs last, so the credentials reach the native side only after all loop threads are running,
	// and tabs are removed only after reloadText has set titles by index.
	SetVSParameters();
	}
	
	
	public void SetVSInfo( InfoRepository _infoRepository ) {
		infoRepository = _infoRepository;
	}
	
	/**
	 * Sends login, address, port and security type to the native side, then removes tabs by
	 * platform version. Versions 0x57, 0x58 and 0x60 drop the upload tab; 0x59 and 0x61 also drop
	 * devices 3 and 4; any other version keeps all five tabs.
	 */
	public void SetVSParameters() {
		JASetUNamePwdIPPort(this.id, this.password, this.ipaddr, this.port, this.sectype);
		System.out.println("sectype =" + this.sectype);
		if ( platformVer == 0x57 || platformVer == 0x58 || platformVer == 0x60) 
			jAllDevTPane.remove( getJUploadPanel() );
		else if ( platformVer == 0x59 || platformVer == 0x61) {
			jAllDevTPane.remove( getJDevPanelDev3() );
			jAllDevTPane.remove( getJDevPanelDev4() );
			jAllDevTPane.remove( getJUploadPanel() );
		}
	}	
	
	/**
	 * Static, so the version can be read without a window.
	 */
	public static String GetVSVersion() {
		return vm_java_version;
	}

	/**
	 * Relies on pthis, which is set at the end of the constructor.
	 */
	public void ShowVSUI() {
		pthis.setVisible(true);
	}

	/**
	 * Only forwards to the native side; the Java threads and the frame are left as they are.
	 */
	public void VS_Terminate() {
		JThterminate();
	}
	
	public void VSReset_LANDisconnect() {
		ResetLANDisconnect();
	}	

	/**
	 * Sets a 630 by 360 frame that cannot be resized, because every child is placed with absolute
	 * bounds.
	 */
	private void initialize() {
		this.setSize(630, 360);
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.setResizable(false);
		// Building the content pane creates every widget that reloadText touches, so this call
		// must come before reloadText.
		this.setContentPane(getJVSUIContentPane());
		changeTitle("Virtual Storage");
		// Together with HIDE_ON_CLOSE, closing only hides the frame; the threads and the native
		// state keep running, and ShowVSUI can show the same frame again.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				pthis.setVisible(false);
			}
		});
		reloadText();
	}
	
	/**
	 * Appends vm_java_version to every title set through this method.
	 */
	private void changeTitle(String title) {
		this.setTitle(title + " " + vm_java_version);
	}

	/**
	 * Uses a null layout: the tab pane and the history area are placed by the bounds set in their
	 * own getters.
	 */
	private JPanel getJVSUIContentPane() {
		if (jvsuiContentPane == null) {
			jvsuiContentPane = new JPanel();
			jvsuiContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jvsuiContentPane.setLayout(null);
			jvsuiContentPane.add(getJAllDevTPane(), null);
			jvsuiContentPane.add(getJMsgScreenPanel(), null);
		}
		return jvsuiContentPane;
	}

	/**
	 * Adds the five tabs in a fixed order. reloadText renames tabs 0 to 3 by index, so this order
	 * must hold until it has run.
	 */
	public JTabbedPane getJAllDevTPane(){
		if (jAllDevTPane == null) {
			jAllDevTPane = new JTabbedPane();
			jAllDevTPane.setBounds(new Rectangle(10, 11, 602, 174));
			jAllDevTPane.addTab(s_gui_name_dev1, null, getJDevPanelDev1(), null);
			jAllDevTPane.addTab(s_gui_name_dev2, null, getJDevPanelDev2(), null);
			jAllDevTPane.addTab(s_gui_name_dev3, null, getJDevPanelDev3(), null);
			jAllDevTPane.addTab(s_gui_name_dev4, null, getJDevPanelDev4(), null);
			jAllDevTPane.addTab("Upload IMA", null, getJUploadPanel(), null);
		}
		return jAllDevTPane;
	}	
	
	/**
	 * Builds the health box with four text labels and four 18 by 20 icon labels, one row per
	 * device, all at fixed positions.
	 */
	private JPanel getJDevHealthPanel() {
		if (jDevHealthPanel == null) {
			//Health PIC 1~4
			jLabPicDev4 = new JLabel();
			jLabPicDev4.setBounds(new Rectangle(121, 108, 18, 20));
			jLabPicDev4.setText("");
			jLabPicDev3 = new JLabel();
			jLabPicDev3.setBounds(new Rectangle(121, 86, 18, 20));
			jLabPicDev3.setText("");
			jLabPicDev2 = new JLabel();
			jLabPicDev2.setBounds(new Rectangle(121, 64, 18, 20));
			jLabPicDev2.setText("");
			jLabPicDev1 = new JLabel();
			jLabPicDev1.setBounds(new Rectangle(121, 41, 18, 20));
			jLabPicDev1.setText("");
			
			//Device 1~4 String
			jLabDevHealthHeaderDev4 = new JLabel();
			jLabDevHealthHeaderDev4.setText("Device 4 Health");
			jLabDevHealthHeaderDev4.setBounds(new Rectangle(20, 104, 100, 18));
			jLabDevHealthHeaderDev3 = new JLabel();
			jLabDevHealthHeaderDev3.setText("Device 3 Health");
			jLabDevHealthHeaderDev3.setBounds(new Rectangle(20, 84, 100, 18));
			jLabDevHealthHeaderDev2 = new JLabel();
			jLabDevHealthHeaderDev2.setText("Device 2 Health");
			jLabDevHealthHeaderDev2.setBounds(new Rectangle(20, 63, 100, 18));
			jLabDevHealthHeaderDev1 = new JLabel();
			jLabDevHealthHeaderDev1.setText("Device 1 Health");
			jLabDevHealthHeaderDev1.setBounds(new Rectangle(20, 44, 100, 18));
			
			//jDevHealthPanel
			jDevHealthPanel = new JPanel();
			jDevHealthPanel.setLayout(null);
			jDevHealthPanel.setBounds(new Rectangle(10, 189, 177, 132));
			jDevHealthPanel.setBorder(BorderFactory.createTitledBorder(null, "Device Health", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jDevHealthPanel.add(jLabDevHealthHeaderDev1, null);
			jDevHealthPanel.add(jLabDevHealthHeaderDev2, null);
			jDevHealthPanel.add(jLabDevHealthHeaderDev3, null);
			jDevHealthPanel.add(jLabDevHealthHeaderDev4, null);
			jDevHealthPanel.add(jLabPicDev1, null);
			jDevHealthPanel.add(jLabPicDev2, null);
			jDevHealthPanel.add(jLabPicDev3, null);
			jDevHealthPanel.add(jLabPicDev4, null);
		}
		return jDevHealthPanel;
	}
	
	//get JMsgScreenPanel
	public JScrollPane getJMsgScreenPanel() {
		if (jMsgScreenScrollPane == null) {
			jMsgScreenScrollPane =  new JScrollPane();
			jMsgScreenScrollPane.setBounds(new Rectangle(194, 190, 420, 131));
			jMsgScreenScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jMsgScreenScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jMsgScreenScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Connection Status History", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jMsgScreenScrollPane.setViewportView(getMsgScreenJTextArea());
		}
		return jMsgScreenScrollPane;
	}

	/**
	 * Read-only; text is added only by NFGetMsgID.
	 */
	private JTextArea getMsgScreenJTextArea() {
		if (jMsgScreenTextArea == null) {
			jMsgScreenTextArea = new JTextArea();
			jMsgScreenTextArea.setEditable(false);
		}
		return jMsgScreenTextArea;
	}
	
	/**
	 * Applies texts from one resource bundle; every key read here must be present, because
	 * ResourceBundle.getString throws MissingResourceException otherwise. It also sets the tab
	 * names that NFGetMsgID puts in front of history lines.
	 */
	public void reloadText() {
		java.util.ResourceBundle res = java.util.ResourceBundle.getBundle("tw.com.evvelio.ikvm.impl.huawei.bundle.VirtualMediaFrameStrings");
		//Title
		changeTitle(res.getString("title"));		
		//Border
		((TitledBorder)jSetPanelDev1.getBorder()).setTitle(res.getString("panel.dev1"));
		((TitledBorder)jSetPanelDev2.getBorder()).setTitle(res.getString("panel.dev2"));
		((TitledBorder)jSetPanelDev3.getBorder()).setTitle(res.getString("panel.dev3"));
		((TitledBorder)jSetPanelDev4.getBorder()).setTitle(res.getString("panel.dev4"));		
		// The scroll pane gets a new border, while the set panels above have their existing border
		// retitled through a cast, which needs those borders to stay TitledBorder instances as
		// created in getJSetPanelDevN.
		jMsgScreenScrollPane.setBorder(BorderFactory.createTitledBorder(null, res.getString("panel.history"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		//Upper Label
		jLabLDTSelHeaderDev1.setText(res.getString("label.devType"));
		jLabLDTSelHeaderDev2.setText(res.getString("label.devType"));
		jLabLDTSelHeaderDev3.setText(res.getString("label.devType"));
		jLabLDTSelHeaderDev4.setText(res.getString("label.devType"));
		jLabFileHeaderDev1.setText(res.getString("label.filePath"));
		jLabFileHeaderDev2.setText(res.getString("label.filePath"));
		jLabFileHeaderDev3.setText(res.getString("label.filePath"));
		jLabFileHeaderDev4.setText(res.getString("label.filePath"));
		//Button
		jBtPlugInDev1.setText(res.getString("button.plugin"));
		jBtPlugInDev2.setText(res.getString("button.plugin"));
		jBtPlugInDev3.setText(res.getString("button.plugin"));
		jBtPlugInDev4.setText(res.getString("button.plugin"));
		jBtPlugOutDev1.setText(res.getString("button.plugout"));
		jBtPlugOutDev2.setText(res.getString("button.plugout"));
		jBtPlugOutDev3.setText(res.getString("button.plugout"));
		jBtPlugOutDev4.setText(res.getString("button.plugout"));
		jBtOpFileDev1.setText(res.getString("button.openImage"));
		jBtOpFileDev2.setText(res.getString("button.openImage"));
		jBtOpFileDev3.setText(res.getString("button.openImage"));
		jBtOpFileDev4.setText(res.getString("button.openImage"));
		jBtRefreshDev1.setText(res.getString("button.refresh"));
		jBtRefreshDev2.setText(res.getString("button.refresh"));
		jBtRefreshDev3.setText(res.getString("button.refresh"));
		jBtRefreshDev4.setText(res.getString("button.refresh"));
		jBtOKDev1.setText(res.getString("button.ok"));
		jBtOKDev2.setText(res.getString("button.ok"));
		jBtOKDev3.setText(res.getString("button.ok"));
		jBtOKDev4.setText(res.getString("button.ok"));
		//Tab
		jAllDevTPane.setTitleAt(0, res.getString("tab.dev1"));
		jAllDevTPane.setTitleAt(1, res.getString("tab.dev2"));
		jAllDevTPane.setTitleAt(2, res.getString("tab.dev3"));
		jAllDevTPane.setTitleAt(3, res.getString("tab.dev4"));
		//String value
		s_gui_name_dev1 = res.getString("tab.dev1");
		s_gui_name_dev2 = res.getString("tab.dev2");
		s_gui_name_dev3 = res.getString("tab.dev3");
		s_gui_name_dev4 = res.getString("tab.dev4");
	}
	
    /**
     * Translates the fixed English option names with the UILang bundle. Each replace works on the
     * result of the one before, so a translation that contains a later key such as "Folder" would
     * be replaced again.
     */
    private String convertToMultilanguage(String Str) {
		java.util.ResourceBundle res = java.util.ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");	
		return Str.replace("No Select", res.getString("vm.noSelect"))
					.replace("ISO File", res.getString("vm.isoFile"))
					.replace("IMA/IMG File", res.getString("vm.imaImgFile"))
					.replace("Upload IMA", res.getString("vm.uploadIma"))
					.replace("Web ISO", res.getString("vm.webIso"))
					.replace("Folder", res.getString("vm.folder"))
					.replace("HD Image", res.getString("vm.hdImage"))
					.replace("HDD", res.getString("vm.hdd"))
					.replace("Flash", res.getString("vm.flash"))
					.replace("CDROM", res.getString("vm.cdrom"));
    }
	/**
	 * Rebuilds the combo box from a native-filled array, translating each entry. The default model
	 * selects the first item added, so any earlier selection is lost.
	 */
	private void updateComboBox(JComboBox JCB, String[] stringArray) {
		JCB.removeAllItems();
    	for (String currStr : stringArray) {
    		// Stops at the first null slot, so entries after a gap are never shown.
    		if (currStr == null)
    			break;
    		JCB.addItem(convertToMultilanguage(currStr));
    	}
	}
	/**
	 * Re-texts the visible widgets from the UILang bundle. Platform versions 0x59 and 0x61 touch
	 * only devices 1 and 2, versions 0x57, 0x58 and 0x60 touch all four, and any other version
	 * changes only the title.
	 */
	public void changeUILanguage() {
		java.util.ResourceBundle res = java.util.ResourceBundle.getBundle("tw.com.evvelio.bean.UILang");
		if ( platformVer == 0x59 || platformVer == 0x61) {
			this.jSetPanelDev1.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.settingsDevice1"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			this.jSetPanelDev2.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.settingsDevice2"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			this.jMsgScreenScrollPane.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.connectionHistory"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			
			this.jLabLDTSelHeaderDev1.setText(res.getString("vm.logicalDriveType"));
			this.jLabLDTSelHeaderDev2.setText(res.getString("vm.logicalDriveType"));
			this.jLabFileHeaderDev1.setText(res.getString("vm.imagePath"));
			this.jLabFileHeaderDev2.setText(res.getString("vm.imagePath"));
			
			this.jBtPlugInDev1.setText(res.getString("vm.plugIn"));
			this.jBtPlugInDev2.setText(res.getString("vm.plugIn"));
			this.jBtPlugOutDev1.setText(res.getString("vm.plugOut"));
			this.jBtPlugOutDev2.setText(res.getString("vm.plugOut"));
			this.jBtOpFileDev1.setText(res.getString("vm.openImage"));
			this.jBtOpFileDev2.setText(res.getString("vm.openImage"));
			this.jBtRefreshDev1.setText(res.getString("vm.refresh"));
			this.jBtRefreshDev2.setText(res.getString("vm.refresh"));
			this.jBtOKDev1.setText(res.getString("ui.ok"));
			this.jBtOKDev2.setText(res.getString("ui.ok"));
			// JTabbedPane.insertTab removes a component that is already a tab before inserting it,
			// so these calls move the existing panels to the end under new titles instead of
			// adding second copies.
			this.jAllDevTPane.addTab(res.getString("vm.USBFloppyFlash"), null, getJDevPanelDev1(), null);
			this.jAllDevTPane.addTab(res.getString("vm.CDROM&ISO"), null, getJDevPanelDev2(), null);					
			//String value
			s_gui_name_dev1 = res.getString("vm.USBFloppyFlash");
			s_gui_name_dev2 = res.getString("vm.CDROM&ISO");	
			
			// Rebuilds the lists from the stored arrays so the option names follow the new
			// language.
			updateComboBox(jCBDev1, stringArray1);
			updateComboBox(jCBDev2, stringArray2);
		}
		else if ( platformVer == 0x57 || platformVer == 0x58 || platformVer == 0x60 ) {

			//TODO: CREATE CONSTANT STRING TABLE
			this.jSetPanelDev1.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.settingsDevice1"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			this.jSetPanelDev2.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.settingsDevice2"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			this.jSetPanelDev3.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.settingsDevice3"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			this.jSetPanelDev4.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.settingsDevice4"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));	
			this.jMsgScreenScrollPane.setBorder(BorderFactory.createTitledBorder(null, res.getString("vm.connectionHistory"), TitledBorder.DEFAULT_JUSTIFICATION, 
					TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));	
			
			this.jLabLDTSelHeaderDev1.setText(res.getString("vm.logicalDriveType"));
			this.jLabLDTSelHeaderDev2.setText(res.getString("vm.logicalDriveType"));
			this.jLabLDTSelHeaderDev3.setText(res.getString("vm.logicalDriveType"));
			this.jLabLDTSelHeaderDev4.setText(res.getString("vm.logicalDriveType"));
			this.jLabFileHeaderDev1.setText(res.getString("vm.imagePath"));
			this.jLabFileHeaderDev2.setText(res.getString("vm.imagePath"));
			this.jLabFileHeaderDev3.setText(res.getString("vm.imagePath"));
			this.jLabFileHeaderDev4.setText(res.getString("vm.imagePath"));
			
			this.jBtPlugInDev1.setText(res.getString("vm.plugIn"));
			this.jBtPlugInDev2.setText(res.getString("vm.plugIn"));
			this.jBtPlugInDev3.setText(res.getString("vm.plugIn"));
			this.jBtPlugInDev4.setText(res.getString("vm.plugIn"));
			this.jBtPlugOutDev1.setText(res.getString("vm.plugOut"));
			this.jBtPlugOutDev2.setText(res.getString("vm.plugOut"));
			this.jBtPlugOutDev3.setText(res.getString("vm.plugOut"));
			this.jBtPlugOutDev4.setText(res.getString("vm.plugOut"));
			this.jBtOpFileDev1.setText(res.getString("vm.openImage"));
			this.jBtOpFileDev2.setText(res.getString("vm.openImage"));
			this.jBtOpFileDev3.setText(res.getString("vm.openImage"));
			this.jBtOpFileDev4.setText(res.getString("vm.openImage"));
			this.jBtRefreshDev1.setText(res.getString("vm.refresh"));
			this.jBtRefreshDev2.setText(res.getString("vm.refresh"));
			this.jBtRefreshDev3.setText(res.getString("vm.refresh"));
			this.jBtRefreshDev4.setText(res.getString("vm.refresh"));
			this.jBtOKDev1.setText(res.getString("ui.ok"));
			this.jBtOKDev2.setText(res.getString("ui.ok"));
			this.jBtOKDev3.setText(res.getString("ui.ok"));
			this.jBtOKDev4.setText(res.getString("ui.ok"));
			this.jAllDevTPane.addTab(res.getString("vm.device1"), null, getJDevPanelDev1(), null);
			this.jAllDevTPane.addTab(res.getString("vm.device2"), null, getJDevPanelDev2(), null);
			this.jAllDevTPane.addTab(res.getString("vm.device3"), null, getJDevPanelDev3(), null);
			this.jAllDevTPane.addTab(res.getString("vm.device4"), null, getJDevPanelDev4(), null);	
			//String value
			s_gui_name_dev1 = res.getString("vm.device1");
			s_gui_name_dev2 = res.getString("vm.device2");
			s_gui_name_dev3 = res.getString("vm.device3");
			s_gui_name_dev4 = res.getString("vm.device4");
			
			updateComboBox(jCBDev1, stringArray1);
			updateComboBox(jCBDev2, stringArray2);
			updateComboBox(jCBDev3, stringArray3);
			updateComboBox(jCBDev4, stringArray4);
		}
		// Same title format as changeTitle, but taken from the UILang bundle.
		setTitle(res.getString("vm.virtualStorage") + " " + vm_java_version);
	}

	
	/**
	 * Reloads VMStatusString only when the repository's language index differs from the one last
	 * loaded, so repeated NFGetMsgID calls cost one comparison.
	 */
	public void SetLangIdxToVM() {
		int lang_idx = infoRepository.getLangIdx ();
		
		if (org_lang_idx != lang_idx) {
			org_lang_idx = lang_idx;
			
			//Get Language string from Properties
			if (lang_idx == 0 || lang_idx == 7) {
				VMStatusString = infoRepository.getVMStatusString(lang_idx);
			} else {
				VMStatusString = infoRepository.getVMStatusString();
			}	
		}
	}
	
	/**
	 * Adding the set panel first creates the labels, combo box, text field and Open Image button,
	 * which reloadText and NFChangeGUIObject later use; the four buttons are created next.
	 */
	private JPanel getJDevPanelDev1() {
		if (jDevPanelDev1 == null) {			
			jDevPanelDev1 = new JPanel();
			jDevPanelDev1.setLayout(null);
			jDevPanelDev1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jDevPanelDev1.add(getJSetPanelDev1(), null);
			jDevPanelDev1.add(getJBTRefreshDev1(), null);
			jDevPanelDev1.add(getJBTPlugInDev1(), null);
			jDevPanelDev1.add(getJBTPlugOutDev1(), null);
			jDevPanelDev1.add(getJBTOKDev1(), null);
		}
		return jDevPanelDev1;
	}
	
	//get JSetPanel
	private JPanel getJSetPanelDev1() {
		// Creates the two header labels before the panel so they exist when added; the titled
		// border created here is what reloadText retitles through a cast.
		if (jSetPanelDev1 == null) {
			jLabFileHeaderDev1 = new JLabel();
			jLabFileHeaderDev1.setText("Image Filename and Full Path");
			jLabFileHeaderDev1.setBounds(new Rectangle(216, 27, 228, 18));
			jLabLDTSelHeaderDev1 = new JLabel();
			jLabLDTSelHeaderDev1.setText("Logical Drive Type");
			jLabLDTSelHeaderDev1.setBounds(new Rectangle(17, 27, 168, 18));
			jSetPanelDev1 = new JPanel();
			jSetPanelDev1.setLayout(null);
			jSetPanelDev1.setBounds(new Rectangle(9, 7, 578, 92));
			jSetPanelDev1.setBorder(BorderFactory.createTitledBorder(null, "Setting for Device 1", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jSetPanelDev1.add(jLabLDTSelHeaderDev1, null);
			jSetPanelDev1.add(jLabFileHeaderDev1, null);

			jSetPanelDev1.add(getJCBDev1(), null);
			jSetPanelDev1.add(getJTFDev1(), null);
			jSetPanelDev1.add(getJBtOpFileDev1(), null);
		}
		return jSetPanelDev1;
	}

	/**
	 * Every action event from the combo box queues a CB_SELECT event; EventThread then sends the
	 * selection current at that time, not at click time, to ChangeCBSelect with device index 0.
	 */
	private JComboBox getJCBDev1() {
		if (jCBDev1 == null) {
			jCBDev1 = new JComboBox();
			jCBDev1.setBounds(new Rectangle(17, 49, 140, 23));
			jCBDev1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE1, CB_SELECT);
					eventQueue.add(va);
				}
			});
		}
		return jCBDev1;
	}
	
	/**
	 * Disabled and read-only: the path changes only through the Open Image handler in EventThread.
	 */
	private JTextField getJTFDev1() {
		if (jTFDev1 == null) {
			jTFDev1 = new JTextField();
			jTFDev1.setBounds(new Rectangle(182, 49, 268, 23));
			jTFDev1.setEnabled(false);
			jTFDev1.setEditable(false);
		}
		return jTFDev1;
	}

	/**
	 * Starts disabled and is enabled only when an NFChangeGUIObject call for device 1 has
	 * GUI_OBJ_FILE_PATH_FIELD set.
	 */
	private JButton getJBtOpFileDev1() {
		if (jBtOpFileDev1 == null) {
			jBtOpFileDev1 = new JButton();
			jBtOpFileDev1.setBounds(new Rectangle(461, 49, 102, 23));
			jBtOpFileDev1.setEnabled(false);
			jBtOpFileDev1.setText("Open Image");
			jBtOpFileDev1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE1, OPIMGFILE);
					eventQueue.add(va);
				}
			});
		}
		return jBtOpFileDev1;
	}
	
	/**
	 * Refresh is not debounced by getDiffCtm; each click queues a new event.
	 */
	private JButton getJBTRefreshDev1() {
		if (jBtRefreshDev1 == null) {
			jBtRefreshDev1 = new JButton();
			jBtRefreshDev1.setBounds(new Rectangle(39, 106, 100, 24));
			jBtRefreshDev1.setText(s_gui_refresh);
			jBtRefreshDev1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
                    va.set(DEVICE1, REFRESH);
                    eventQueue.add(va);
				}
			});
		}
		return jBtRefreshDev1;
	}
	
	// true when the same device/action was requested again within two seconds
	public boolean getDiffCtm(int reqDevIdx , int reqActIdx)
	{
		// Trace: with the last request (1, PLUGIN) at time 10000, a repeat at 11500 gives 11500 -
		// 10000 = 1500, below 2000, so it returns true. A different device or action resets the
		// base to 0, which gives a large difference and false. The first call ever also returns
		// false, because the stored indexes start at 0.
		long currCtm = System.currentTimeMillis();
		long diffCtm = lOldCtm;
		
		// check next action is the same with the LAST one
		if (iOldDevIdx != reqDevIdx || iOldActIdx != reqActIdx) {
			diffCtm = 0;
			iOldDevIdx = reqDevIdx;
			iOldActIdx = reqActIdx;
		}
		
		diffCtm = currCtm - diffCtm;
		
		// Updated even when the request is rejected, so clicking the same button every 1.5 seconds
		// keeps it blocked indefinitely.
		lOldCtm	= currCtm;
		
		Log.DLOG_NOTICE("dev:" + reqDevIdx + 
						", act:" + reqActIdx +
						", getDiffCtm:" + diffCtm);
		
		if (diffCtm < CTM_2_SECONDS)
		{
			return true;
		}
		
		return false;
		
	}
	/**
	 * Plug In is debounced: a second click on the same device within two seconds is only logged
	 * and queues nothing.
	 */
	private JButton getJBTPlugInDev1() {
		if (jBtPlugInDev1 == null) {
			jBtPlugInDev1 = new JButton();
			jBtPlugInDev1.setBounds(new Rectangle(178, 106, 100, 24));
			jBtPlugInDev1.setText(s_gui_mt);
			jBtPlugInDev1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE1, PLUGIN))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE1, PLUGIN);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugInDev1;
	}
	
	/**
	 * Starts disabled, and isHasDevicesPlugIn reads this enabled state; only NFChangeGUIObject
	 * enables it.
	 */
	private JButton getJBTPlugOutDev1() {
		if (jBtPlugOutDev1 == null) {
			jBtPlugOutDev1 = new JButton();
			jBtPlugOutDev1.setBounds(new Rectangle(317, 106, 100, 24));
			jBtPlugOutDev1.setEnabled(false);
			jBtPlugOutDev1.setText(s_gui_unmt);
			jBtPlugOutDev1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE1, PLUGOUT))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE1, PLUGOUT);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugOutDev1;
	}
	


	/**
	 * The four getParent calls climb from the tab pane through the content pane, layered pane and
	 * root pane to this frame, which is then hidden.
	 */
	private JButton getJBTOKDev1() {
		if (jBtOKDev1 == null) {
			jBtOKDev1 = new JButton();
			jBtOKDev1.setBounds(new Rectangle(456, 106, 100, 24));
			jBtOKDev1.setText(s_gui_ok);
			jBtOKDev1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Visible JFrame will be false
					jAllDevTPane.getParent().getParent().getParent().getParent().setVisible(false);
				}
			});
		}
		return jBtOKDev1;
	}
	
	/**
	 * Same layout and wiring as device 1, with DEVICE2 events and native device index 1.
	 */
	private JPanel getJDevPanelDev2() {
		if (jDevPanelDev2 == null) {			
			jDevPanelDev2 = new JPanel();
			jDevPanelDev2.setLayout(null);
			jDevPanelDev2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jDevPanelDev2.add(getJSetPanelDev2(), null);
			jDevPanelDev2.add(getJBTRefreshDev2(), null);
			jDevPanelDev2.add(getJBTPlugInDev2(), null);
			jDevPanelDev2.add(getJBTPlugOutDev2(), null);
			jDevPanelDev2.add(getJBTOKDev2(), null);
		}
		return jDevPanelDev2;
	}
	
	/**
	 * Same structure as getJSetPanelDev1; reloadText retitles this border through a cast as well.
	 */
	private JPanel getJSetPanelDev2() {
		if (jSetPanelDev2 == null) {
			jLabFileHeaderDev2 = new JLabel();
			jLabFileHeaderDev2.setBounds(new Rectangle(216, 27, 228, 18));
			jLabFileHeaderDev2.setText("Image Filename and Full Path");
			jLabLDTSelHeaderDev2 = new JLabel();
			jLabLDTSelHeaderDev2.setBounds(new Rectangle(17, 27, 168, 18));
			jLabLDTSelHeaderDev2.setText("Logical Drive Type");
			jSetPanelDev2 = new JPanel();
			jSetPanelDev2.setLayout(null);
			jSetPanelDev2.setBounds(new Rectangle(9, 7, 578, 92));
			jSetPanelDev2.setBorder(BorderFactory.createTitledBorder(null, "Setting for Device 2", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jSetPanelDev2.add(jLabLDTSelHeaderDev2, null);
			jSetPanelDev2.add(jLabFileHeaderDev2, null);

			jSetPanelDev2.add(getJCBDev2(), null);
			jSetPanelDev2.add(getJTFDev2(), null);
			jSetPanelDev2.add(getJBtOpFileDev2(), null);
		}
		return jSetPanelDev2;
	}

	/**
	 * Queues CB_SELECT for DEVICE2; the handler sends the selection to native device index 1.
	 */
	private JComboBox getJCBDev2() {
		if (jCBDev2 == null) {
			jCBDev2 = new JComboBox();
			jCBDev2.setBounds(new Rectangle(17, 49, 140, 23));
			jCBDev2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE2, CB_SELECT);
					eventQueue.add(va);
				}
			});
		}
		return jCBDev2;
	}
	
	private JTextField getJTFDev2() {
		if (jTFDev2 == null) {
			jTFDev2 = new JTextField();
			jTFDev2.setBounds(new Rectangle(182, 49, 268, 23));
			jTFDev2.setEditable(false);
			jTFDev2.setEnabled(false);
		}
		return jTFDev2;
	}

	private JButton getJBtOpFileDev2() {
		if (jBtOpFileDev2 == null) {
			jBtOpFileDev2 = new JButton();
			jBtOpFileDev2.setBounds(new Rectangle(461, 49, 102, 23));
			jBtOpFileDev2.setText("Open Image");
			jBtOpFileDev2.setEnabled(false);
			jBtOpFileDev2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE2, OPIMGFILE);
					eventQueue.add(va);
				}
			});
		}
		return jBtOpFileDev2;
	}
	
	private JButton getJBTRefreshDev2() {
		if (jBtRefreshDev2 == null) {
			jBtRefreshDev2 = new JButton();
			jBtRefreshDev2.setBounds(new Rectangle(39, 106, 100, 24));
			jBtRefreshDev2.setText(s_gui_refresh);
			jBtRefreshDev2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
                    va.set(DEVICE2, REFRESH);
                    eventQueue.add(va);
				}
			});
		}
		return jBtRefreshDev2;
	}
	
	/**
	 * Debounced like device 1, but through the same shared getDiffCtm slot, so alternating between
	 * tabs always passes the check.
	 */
	private JButton getJBTPlugInDev2() {
		if (jBtPlugInDev2 == null) {
			jBtPlugInDev2 = new JButton();
			jBtPlugInDev2.setBounds(new Rectangle(178, 106, 100, 24));
			jBtPlugInDev2.setText(s_gui_mt);
			jBtPlugInDev2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE2, PLUGIN))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE2, PLUGIN);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugInDev2;
	}
	
	private JButton getJBTPlugOutDev2() {
		if (jBtPlugOutDev2 == null) {
			jBtPlugOutDev2 = new JButton();
			jBtPlugOutDev2.setBounds(new Rectangle(317, 106, 100, 24));
			jBtPlugOutDev2.setText(s_gui_unmt);
			jBtPlugOutDev2.setEnabled(false);
			jBtPlugOutDev2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE2, PLUGOUT))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE2, PLUGOUT);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugOutDev2;
	}
	
	private JButton getJBTOKDev2() {
		if (jBtOKDev2 == null) {
			jBtOKDev2 = new JButton();
			jBtOKDev2.setBounds(new Rectangle(456, 106, 100, 24));
			jBtOKDev2.setText(s_gui_ok);
			jBtOKDev2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Visible JFrame will be false
					jAllDevTPane.getParent().getParent().getParent().getParent().setVisible(false);
				}
			});
		}
		return jBtOKDev2;
	}
	
	/**
	 * Same layout and wiring as device 1, with DEVICE3 events and native device index 2;
	 * SetVSParameters removes this tab on platform versions 0x59 and 0x61.
	 */
	private JPanel getJDevPanelDev3() {
		if (jDevPanelDev3 == null) {			
			jDevPanelDev3 = new JPanel();
			jDevPanelDev3.setLayout(null);
			jDevPanelDev3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jDevPanelDev3.add(getJSetPanelDev3(), null);
			jDevPanelDev3.add(getJBTRefreshDev3(), null);
			jDevPanelDev3.add(getJBTPlugInDev3(), null);
			jDevPanelDev3.add(getJBTPlugOutDev3(), null);
			jDevPanelDev3.add(getJBTOKDev3(), null);
		}
		return jDevPanelDev3;
	}
	
	private JPanel getJSetPanelDev3() {
		if (jSetPanelDev3 == null) {
			jLabFileHeaderDev3 = new JLabel();
			jLabFileHeaderDev3.setBounds(new Rectangle(216, 27, 228, 18));
			jLabFileHeaderDev3.setText("Image Filename and Full Path");
			jLabLDTSelHeaderDev3 = new JLabel();
			jLabLDTSelHeaderDev3.setBounds(new Rectangle(17, 27, 168, 18));
			jLabLDTSelHeaderDev3.setText("Logical Drive Type");
			jSetPanelDev3 = new JPanel();
			jSetPanelDev3.setLayout(null);
			jSetPanelDev3.setBounds(new Rectangle(9, 7, 578, 92));
			jSetPanelDev3.setBorder(BorderFactory.createTitledBorder(null, "Setting for Device 3", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jSetPanelDev3.add(jLabLDTSelHeaderDev3, null);
			jSetPanelDev3.add(jLabFileHeaderDev3, null);

			jSetPanelDev3.add(getJCBDev3(), null);
			jSetPanelDev3.add(getJTFDev3(), null);
			jSetPanelDev3.add(getJBtOpFileDev3(), null);
		}
		return jSetPanelDev3;
	}

	/**
	 * Queues CB_SELECT for DEVICE3; the handler sends the selection to native device index 2.
	 */
	private JComboBox getJCBDev3() {
		if (jCBDev3 == null) {
			jCBDev3 = new JComboBox();
			jCBDev3.setBounds(new Rectangle(17, 49, 140, 23));
			jCBDev3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE3, CB_SELECT);
					eventQueue.add(va);
				}
			});
		}
		return jCBDev3;
	}
	
	private JTextField getJTFDev3() {
		if (jTFDev3 == null) {
			jTFDev3 = new JTextField();
			jTFDev3.setBounds(new Rectangle(182, 49, 268, 23));
			jTFDev3.setEditable(false);
			jTFDev3.setEnabled(false);
		}
		return jTFDev3;
	}
	
	private JButton getJBtOpFileDev3() {
		if (jBtOpFileDev3 == null) {
			jBtOpFileDev3 = new JButton();
			jBtOpFileDev3.setBounds(new Rectangle(461, 49, 102, 23));
			jBtOpFileDev3.setText("Open Image");
			jBtOpFileDev3.setEnabled(false);
			jBtOpFileDev3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE3, OPIMGFILE);
					eventQueue.add(va);
				}
			});
		}
		return jBtOpFileDev3;
	}
	
	private JButton getJBTRefreshDev3() {
		if (jBtRefreshDev3 == null) {
			jBtRefreshDev3 = new JButton();
			jBtRefreshDev3.setBounds(new Rectangle(39, 106, 100, 24));
			jBtRefreshDev3.setText(s_gui_refresh);
			jBtRefreshDev3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
                    va.set(DEVICE3, REFRESH);
                    eventQueue.add(va);
				}
			});
		}
		return jBtRefreshDev3;
	}

	private JButton getJBTPlugInDev3() {
		if (jBtPlugInDev3 == null) {
			jBtPlugInDev3 = new JButton();
			jBtPlugInDev3.setBounds(new Rectangle(178, 106, 100, 24));
			jBtPlugInDev3.setText(s_gui_mt);
			jBtPlugInDev3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE3, PLUGIN))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE3, PLUGIN);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugInDev3;
	}
	
	private JButton getJBTPlugOutDev3() {
		if (jBtPlugOutDev3 == null) {
			jBtPlugOutDev3 = new JButton();
			jBtPlugOutDev3.setBounds(new Rectangle(317, 106, 100, 24));
			jBtPlugOutDev3.setText(s_gui_unmt);
			jBtPlugOutDev3.setEnabled(false);
			jBtPlugOutDev3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE3, PLUGOUT))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE3, PLUGOUT);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugOutDev3;
	}
	
	private JButton getJBTOKDev3() {
		if (jBtOKDev3 == null) {
			jBtOKDev3 = new JButton();
			jBtOKDev3.setBounds(new Rectangle(456, 106, 100, 24));
			jBtOKDev3.setText(s_gui_ok);
			jBtOKDev3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Visible JFrame will be false
					jAllDevTPane.getParent().getParent().getParent().getParent().setVisible(false);
				}
			});
		}
		return jBtOKDev3;
	}
	
	/**
	 * Same layout and wiring as device 1, with DEVICE4 events and native device index 3; removed
	 * together with device 3 on platform versions 0x59 and 0x61.
	 */
	private JPanel getJDevPanelDev4() {
		if (jDevPanelDev4 == null) {			
			jDevPanelDev4 = new JPanel();
			jDevPanelDev4.setLayout(null);
			jDevPanelDev4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jDevPanelDev4.add(getJSetPanelDev4(), null);
			jDevPanelDev4.add(getJBTRefreshDev4(), null);
			jDevPanelDev4.add(getJBTPlugInDev4(), null);
			jDevPanelDev4.add(getJBTPlugOutDev4(), null);
			jDevPanelDev4.add(getJBTOKDev4(), null);
		}
		return jDevPanelDev4;
	}
	
	private JPanel getJSetPanelDev4() {
		if (jSetPanelDev4 == null) {
			jLabFileHeaderDev4 = new JLabel();
			jLabFileHeaderDev4.setBounds(new Rectangle(216, 27, 228, 18));
			jLabFileHeaderDev4.setText("Image Filename and Full Path");
			jLabLDTSelHeaderDev4 = new JLabel();
			jLabLDTSelHeaderDev4.setBounds(new Rectangle(17, 27, 168, 18));
			jLabLDTSelHeaderDev4.setText("Logical Drive Type");
			jSetPanelDev4 = new JPanel();
			jSetPanelDev4.setLayout(null);
			jSetPanelDev4.setBounds(new Rectangle(9, 7, 578, 92));
			jSetPanelDev4.setBorder(BorderFactory.createTitledBorder(null, "Setting for Device 4", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jSetPanelDev4.add(jLabLDTSelHeaderDev4, null);
			jSetPanelDev4.add(jLabFileHeaderDev4, null);

			jSetPanelDev4.add(getJCBDev4(), null);
			jSetPanelDev4.add(getJTFDev4(), null);
			jSetPanelDev4.add(getJBtOpFileDev4(), null);
		}
		return jSetPanelDev4;
	}

	/**
	 * Queues CB_SELECT for DEVICE4; the handler sends the selection to native device index 3.
	 */
	private JComboBox getJCBDev4() {
		if (jCBDev4 == null) {
			jCBDev4 = new JComboBox();
			jCBDev4.setBounds(new Rectangle(17, 49, 140, 23));
			jCBDev4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE4, CB_SELECT);
					eventQueue.add(va);
				}
			});
		}
		return jCBDev4;
	}
	
	private JTextField getJTFDev4() {
		if (jTFDev4 == null) {
			jTFDev4 = new JTextField();
			jTFDev4.setBounds(new Rectangle(182, 49, 268, 23));
			jTFDev4.setEditable(false);
			jTFDev4.setEnabled(false);
		}
		return jTFDev4;
	}

	private JButton getJBtOpFileDev4() {
		if (jBtOpFileDev4 == null) {
			jBtOpFileDev4 = new JButton();
			jBtOpFileDev4.setBounds(new Rectangle(461, 49, 102, 23));
			jBtOpFileDev4.setText("Open Image");
			jBtOpFileDev4.setEnabled(false);
			jBtOpFileDev4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(DEVICE4, OPIMGFILE);
					eventQueue.add(va);
				}
			});
		}
		return jBtOpFileDev4;
	}
	
	private JButton getJBTRefreshDev4() {
		if (jBtRefreshDev4 == null) {
			jBtRefreshDev4 = new JButton();
			jBtRefreshDev4.setBounds(new Rectangle(39, 106, 100, 24));
			jBtRefreshDev4.setText(s_gui_refresh);
			jBtRefreshDev4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
                    va.set(DEVICE4, REFRESH);
                    eventQueue.add(va);
				}
			});
		}
		return jBtRefreshDev4;
	}
	
	private JButton getJBTPlugInDev4() {
		if (jBtPlugInDev4 == null) {
			jBtPlugInDev4 = new JButton();
			jBtPlugInDev4.setBounds(new Rectangle(178, 106, 100, 24));
			jBtPlugInDev4.setText(s_gui_mt);
			jBtPlugInDev4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE4, PLUGIN))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE4, PLUGIN);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugInDev4;
	}
	
	private JButton getJBTPlugOutDev4() {
		if (jBtPlugOutDev4 == null) {
			jBtPlugOutDev4 = new JButton();
			jBtPlugOutDev4.setBounds(new Rectangle(317, 106, 100, 24));
			jBtPlugOutDev4.setText(s_gui_unmt);
			jBtPlugOutDev4.setEnabled(false);
			jBtPlugOutDev4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (getDiffCtm(DEVICE4, PLUGOUT))
						Log.DLOG_NOTICE("The action is processing");
					else {
						VSBtnEventInfo va = vsbtnEventPool.removeFirst();
						va.set(DEVICE4, PLUGOUT);
						eventQueue.add(va);
					}
				}
			});
		}
		return jBtPlugOutDev4;
	}
	
	private JButton getJBTOKDev4() {
		if (jBtOKDev4 == null) {
			jBtOKDev4 = new JButton();
			jBtOKDev4.setBounds(new Rectangle(456, 106, 100, 24));
			jBtOKDev4.setText(s_gui_ok);
			jBtOKDev4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Visible JFrame will be false
					jAllDevTPane.getParent().getParent().getParent().getParent().setVisible(false);
				}
			});
		}
		return jBtOKDev4;
	}
	
	/**
	 * Treats an enabled Plug Out button as a plugged-in device, so the answer is only as current
	 * as the last NFChangeGUIObject call for each tab.
	 */
	public boolean isHasDevicesPlugIn() {
		if (jBtPlugOutDev1.isEnabled() || jBtPlugOutDev2.isEnabled() || jBtPlugOutDev3.isEnabled() || jBtPlugOutDev4.isEnabled())
			return true;
		else
			return false;
	}
	
	/**
	 * Upload tab with its own path field, an Open Image button, Upload, Unplug and OK;
	 * SetVSParameters removes it on platform versions 0x57 through 0x61.
	 */
	private JPanel getJUploadPanel() {
		if ( jUploadPanel == null ) {
			jUploadPanel = new JPanel();
			jUploadPanel.setLayout( null );
			jUploadPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jUploadPanel.add( getJSetUploadPanel(), null );
			jUploadPanel.add( getJBTIMAUpload(), null );
			jUploadPanel.add( getJBTPlugOut(), null );
			jUploadPanel.add( getJBTOKUpload(), null );
		}		
		return jUploadPanel;
	}
	
	private JPanel getJSetUploadPanel() {
		if (jSetUploadPanel == null) {
			jLabFileHeaderUpload = new JLabel();
			jLabFileHeaderUpload.setBounds(new Rectangle(19, 27, 228, 18));
			jLabFileHeaderUpload.setText("IMA Filepath");
			jSetUploadPanel = new JPanel();
			jSetUploadPanel.setLayout(null);
			jSetUploadPanel.setBounds(new Rectangle(9, 7, 578, 92));
			jSetUploadPanel.setBorder(BorderFactory.createTitledBorder(null, "Upload Image", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			jSetUploadPanel.add(jLabFileHeaderUpload, null);
			jSetUploadPanel.add(getJTFUpload(), null);
			jSetUploadPanel.add(getJBtOpFileUpload(), null);
		}
		return jSetUploadPanel;
	}	
	
	/**
	 * Unlike the device tabs, this path field is enabled and editable, so a path can be typed
	 * directly as well as chosen.
	 */
	private JTextField getJTFUpload() {
		if (jTFUpload == null) {
			jTFUpload = new JTextField();
			jTFUpload.setBounds(new Rectangle(17, 49, 268, 23));
			jTFUpload.setEditable(true);
			jTFUpload.setEnabled(true);
		}
		return jTFUpload;
	}
	
	/**
	 * Queues an UPLOAD event with OPIMGFILE; EventThread fills jTFUpload with the chooser's
	 * result.
	 */
	private JButton getJBtOpFileUpload() {
		if (jBtOpFileUpload == null) {
			jBtOpFileUpload = new JButton();
			jBtOpFileUpload.setBounds(new Rectangle(296, 49, 102, 23));
			jBtOpFileUpload.setText("Open Image");
			jBtOpFileUpload.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
					va.set(UPLOAD, OPIMGFILE);
					eventQueue.add(va);
				}
			});
		}
		return jBtOpFileUpload;
	}	
	
	/**
	 * Queues UPLOADIMG for UPLOAD; EventThread only returns this event to the pool.
	 */
	private JButton getJBTIMAUpload() {
		if (jBtIMAUpload == null) {
			jBtIMAUpload = new JButton();
			jBtIMAUpload.setBounds(new Rectangle(39, 106, 100, 24));
			jBtIMAUpload.setText("Upload");
			jBtIMAUpload.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
                    va.set(UPLOAD, UPLOADIMG);
                    eventQueue.add(va);
				}
			});
		}
		return jBtIMAUpload;
	}
	
	private JButton getJBTPlugOut() {
		if (jBtPlugOutUpload == null) {
			jBtPlugOutUpload = new JButton();
			jBtPlugOutUpload.setBounds(new Rectangle(178, 106, 100, 24));
			jBtPlugOutUpload.setText(s_gui_unmt);
			jBtPlugOutUpload.setEnabled(false);
			jBtPlugOutUpload.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VSBtnEventInfo va = vsbtnEventPool.removeFirst();
                    va.set(UPLOAD, PLUGOUTIMG);
                    eventQueue.add(va);
				}
			});
		}
		return jBtPlugOutUpload;
	}
	
	/**
	 * Hides the frame through pthis instead of walking up the parent chain as the device OK
	 * buttons do.
	 */
	private JButton getJBTOKUpload() {
		if (jBtOKUpload == null) {
			jBtOKUpload = new JButton();
			jBtOKUpload.setBounds(new Rectangle(317, 106, 100, 24));
			jBtOKUpload.setText(s_gui_ok);
			jBtOKUpload.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					pthis.setVisible(false);
				}
			});
		}
		return jBtOKUpload;
	}		

	  // handles the queued button and combo box events of the device panels
	  private class EventThread implements Runnable {
	    /**
	     * Single consumer of eventQueue: each event is handled on this thread, so native plug
	     * calls and file dialogs run here rather than inside the listener that queued them.
	     */
	    public void run() {
	      try {
	        Object obj;
	        while (true) {
	          // Blocks until a listener queues an event.
	          obj = eventQueue.take();
	          if (obj instanceof VSBtnEventInfo) {
	            VSBtnEventInfo vbei = (VSBtnEventInfo) obj;
	            if (vbei.getDevIdx() == DEVICE1) {
	            	switch (vbei.getBtnIdx()) {
	            	  case REFRESH:
	            	  {
            		  // A fresh array for each refresh, so entries from an earlier, longer list
            		  // cannot survive past the new list's end.
            		  stringArray1 = new String [MAX_CB_IDX];
	            		  RefreshDevCBContents(0, 0, stringArray1);
	            		  updateComboBox(jCBDev1, stringArray1);
	            	  }
	            		  break;
	            	  case PLUGIN: {
            		  // Sends the typed or chosen path, the selected index as the mount mode, and
            		  // the selected item's displayed text, which convertToMultilanguage may
            		  // already have translated.
            		  String filepath = jTFDev1.getText();
            		  int mountmode = jCBDev1.getSelectedIndex ();
            		  String devtype = (String)jCBDev1.getSelectedItem();
            		  VUSPlugIn (0, filepath, mountmode, devtype);
	            	  }
	            		  break;
	            	  case PLUGOUT: 
	            	  {
	            		  
	            		  int mountmode = jCBDev1.getSelectedIndex ();
	            		  VUSPlugOut (0, mountmode);
	            	  }
	            		  break;
	            	  case OPIMGFILE:
	            		  // A directory chooser when the last widget-state update enabled folder
	            		  // mounting; otherwise FullScreenFileChooser, whose return value replaces
	            		  // the path as it is.
	            		  if (MountFolder_en == 1) {
	            			  JFileChooser fc = new JFileChooser();

	            			  fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	            			  int returnVal = fc.showOpenDialog(pthis);
	            			  if (returnVal == JFileChooser.APPROVE_OPTION)
	            				  jTFDev1.setText(fc.getSelectedFile().getPath());
	            		  }
	            		  else {
	            			  String filename = FullScreenFileChooser.showOpenDialog(parent, parent, null);
	            			  jTFDev1.setText(filename);
	            		  }
	            		  break;
	            	  case UPLOADIMG:
	            		  break;
	            	  case PLUGOUTIMG:
	            		  break;
	            	  case CB_SELECT:
	            		  int mountmode = jCBDev1.getSelectedIndex ();
	            		  ChangeCBSelect(0, mountmode);
	            		  break;
	            	  default:
	            		  break;
	            	}
	            	// Every device 1 event, including the no-op actions, goes back to the pool
	            	// here.
	            	vsbtnEventPool.add(vbei);
	            } //EndDevice1
	          else if (vbei.getDevIdx() == DEVICE2) {
	            	switch (vbei.getBtnIdx()) {
	            	  case REFRESH:
	            	  {
            		  stringArray2 = new String [MAX_CB_IDX];
            		  RefreshDevCBContents(1, 0, stringArray2);
            		  updateComboBox(jCBDev2, stringArray2);
	            	  }
	            		  break;
	            	  case PLUGIN: {
	                		  String filepath = jTFDev2.getText();
	                		  int mountmode = jCBDev2.getSelectedIndex ();
	                		  String devtype = (String)jCBDev2.getSelectedItem();
	                		  VUSPlugIn (1, filepath, mountmode, devtype);
	            	  	}
		            		  break;
	            	  case PLUGOUT: {
            		  
		            		  int mountmode = jCBDev2.getSelectedIndex ();
		            		  VUSPlugOut (1, mountmode);
	            	  	}
	            		  break;
	            	  case OPIMGFILE:
	            		  if (MountFolder_en == 1) {
	            			  JFileChooser fc = new JFileChooser();

	            			  fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	            			  int returnVal = fc.showOpenDialog(pthis);
	            			  if (returnVal == JFileChooser.APPROVE_OPTION)
	            				  jTFDev2.setText(fc.getSelectedFile().getPath());
	            		  }
	            		  else {
	            			  String filename = FullScreenFileChooser.showOpenDialog(parent, parent, null);
	            			  jTFDev2.setText(filename);
	            		  }
	            		  break;
	            	  case UPLOADIMG:
	            		  break;
	            	  case PLUGOUTIMG:
	            		  break;
	            	  case CB_SELECT:
	            		  int mountmode = jCBDev2.getSelectedIndex ();
	            		  ChangeCBSelect(1, mountmode);
	            		  break;
	            	  default:
	            		  break;
	            	}
	            	vsbtnEventPool.add(vbei);
	          } //EndDevice2
	          else if (vbei.getDevIdx() == DEVICE3) {
	            	switch (vbei.getBtnIdx()) {
	            	  case REFRESH:
	            	  {
                  		  stringArray3 = new String [MAX_CB_IDX];
	                		  RefreshDevCBContents(2, 0, stringArray3);
	                		  updateComboBox(jCBDev3, stringArray3);
	            	  }
	                		  break;
	            	  case PLUGIN: {
		                		  String filepath = jTFDev3.getText();
		                		  int mountmode = jCBDev3.getSelectedIndex ();
		                		  String devtype = (String)jCBDev3.getSelectedItem();
		                		  VUSPlugIn (2, filepath, mountmode, devtype);
	            	  	}
		                		  break;
	            	  case PLUGOUT: {
		                		  int mountmode = jCBDev3.getSelectedIndex ();
		                		  VUSPlugOut (2, mountmode);
	            	  }
	                		  break;
		              case OPIMGFILE:
			            	if (MountFolder_en == 1) {
			            	  JFileChooser fc = new JFileChooser();
			            	
			            	  fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			            	  int returnVal = fc.showOpenDialog(pthis);
			            	  if (returnVal == JFileChooser.APPROVE_OPTION)
			            		  jTFDev3.setText(fc.getSelectedFile().getPath());
			            	}
			            	else {
			            		String filename = FullScreenFileChooser.showOpenDialog(parent, parent, null);
			            		jTFDev3.setText(filename);
			            	}
			            	break;
	            	  case UPLOADIMG:
	            		  break;
	            	  case PLUGOUTIMG:
	            		  break;
	            	  case CB_SELECT:
	            		  int mountmode = jCBDev3.getSelectedIndex ();
	            		  ChangeCBSelect(2, mountmode);
	            		  break;
	            	  default:
	            		  break;
	            	}
	            	vsbtnEventPool.add(vbei);
	          } //EndDevice3
	          else if (vbei.getDevIdx() == DEVICE4) {
	            	switch (vbei.getBtnIdx()) {
	            	  case REFRESH:
		                	stringArray4 = new String [MAX_CB_IDX];
	                	  RefreshDevCBContents(3, 0, stringArray4);
	                	  updateComboBox(jCBDev4, stringArray4);
	            		  break;
	            	  case PLUGIN: {
		                	String filepath = jTFDev4.getText();
		                	int mountmode = jCBDev4.getSelectedIndex ();
		                	String devtype = (String)jCBDev4.getSelectedItem();
	                	  VUSPlugIn (3, filepath, mountmode, devtype);
	              	}
	                	  break;
		              case PLUGOUT: {
	                		int mountmode = jCBDev4.getSelectedIndex ();
	                	  VUSPlugOut (3, mountmode);
	              }
	                	  break;
	            	  case OPIMGFILE:
	            		  if (MountFolder_en == 1) {
	              	  JFileChooser fc = new JFileChooser();
	            		  	
	              	  fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	              	  int returnVal = fc.showOpenDialog(pthis);
	              	  if (returnVal == JFileChooser.APPROVE_OPTION)
	              		  jTFDev4.setText(fc.getSelectedFile().getPath());
	            		  }
	              	else {
	                String filename = FullScreenFileChooser.showOpenDialog(parent, parent, null);
                  jTFDev4.setText(filename);
	              	}
	              	break;
	            	  case UPLOADIMG:
		            	break;
	            	  case PLUGOUTIMG:
	            		  break;
	            	  case CB_SELECT:
	            		  int mountmode = jCBDev4.getSelectedIndex ();
	            		  ChangeCBSelect(3, mountmode);
	            		  break;
	            	  default:
	            		  break;
	            	}
	            	vsbtnEventPool.add(vbei);
	          } //EndDevice4
	          else if (vbei.getDevIdx() == UPLOAD) {
	            	if (vbei.getBtnIdx() == OPIMGFILE)
	            		jTFUpload.setText(FullScreenFileChooser.showOpenDialog(parent, parent, null));
	            	vsbtnEventPool.add(vbei);
	          } //EndUpload
	        }
	       } // endof while
	      } catch (InterruptedException e) {
	        // An interrupt ends the whole loop and the thread, because the try surrounds the
	        // entire while.
	        e.printStackTrace();
	      }
	    } // endof run();
	  }  

	/**
	 * Runs the native loop for device 1 once; the thread ends when that call returns.
	 */
	private class Dev1Thread implements Runnable {
	  public void run() {
		  StartDev1Thread();
	  }
	}
	
	private class Dev2Thread implements Runnable {
	  public void run() {
		  StartDev2Thread();
	  }
	}

	private class Dev3Thread implements Runnable {
		  public void run() {
			  StartDev3Thread();
		  }
	}

	private class Dev4Thread implements Runnable {
		  public void run() {
			  StartDev4Thread();
		  }
	}
	
	private class DevStatusThread implements Runnable {
		  public void run() {
			  StartDevStatusThread();
		  }
	}
	
	/**
	 * Calls the native health-status method again each time it returns, without pause.
	 */
	private class GetDevHealthStatusThread implements Runnable {
		  public void run() {
			  while(true)
			  {
				  StartGetDevHealthStatusThread();
			  }
		  }
	}
	/**
	 * Blinks a label: it shows the given icon resource for one second, then "/res/nocolor.jpg" for
	 * one second, and repeats forever.
	 */
	private class InnerThread extends Thread {
		JLabel jLabelPtr = null;
		String colorPic = null;
		InnerThread (String name, JLabel _jLabelPtr, String _colorPic) {
		  super(name);
		  jLabelPtr = _jLabelPtr;
		  colorPic = _colorPic;
		  // Starts itself as the last step of the constructor, after both fields are assigned, so
		  // creating an instance is enough to begin blinking.
		  start();
		}
		public void run() 
		{
      		while(true)
      		{
				// getResource returns null for a missing resource, and the ImageIcon constructor
				// then throws; unlike the second icon, this call is not wrapped.
				jLabelPtr.setIcon(new ImageIcon(getClass().getResource(colorPic)));
				try {
					TimeUnit.SECONDS.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}      			
				try {
					// A NullPointerException from a missing resource is swallowed here, so the
					// loop keeps running.
					jLabelPtr.setIcon(new ImageIcon(getClass().getResource("/res/nocolor.jpg")));

	      		} catch (java.lang.NullPointerException e) {

				}	      			
				try {
					TimeUnit.SECONDS.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}      			
      			}
		}
	}


	/**
	 * Calls the native message method again each time it returns, without pause.
	 */
	private class ShowMsgThread implements Runnable {
		  public void run() {
			  while(true)
			  {
				  StartShowMsgThread();
			  }
		  }
	}
	
	//GUI related Thread Initial
	private class C_GUIObjectThread implements Runnable {
		  /**
		   * Calls the native widget-state method again each time it returns, without pause.
		   */
		  public void run() {
			while(true)
			{
			  StartChangeGUIObjectThread();
			}
		  }
	}
	
	/**
	 * Makes a single native device-presence call; the thread ends when it returns.
	 */
	private class C_DevExistThread implements Runnable {
	  public void run() {
		StartCheckDevExistThread();
	  }
	}
}
