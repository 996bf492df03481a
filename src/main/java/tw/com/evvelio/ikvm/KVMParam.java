/*
 * Holds the native library base names, the resource bundle name used for dialog text, and the
 * default hot-key tables for the client.
 */
package tw.com.evvelio.ikvm;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Constants shared by the KVM client.
 */
	
public interface KVMParam {
	public final static String VERSION = "2.5.4 r01";
	/**
	 * Base names only; KVMMain appends "64" or "32" before loading.
	 */
	public final static String IKVM_LIBRARY = "iKVM";
	public final static String VSTORAGE_LIBRARY = "SharedLibrary";
	public final static String SAFEC_LIBRARY = "safec";
	public final static String RES_LANGUAGE = "tw.com.evvelio.bean.UILang";	
	/**
	 * Parallel with the two arrays below: index i names the action whose default key is
	 * DEFAULT_HOST_KEY_KEY_CODE[i] with DEFAULT_HOST_KEY_MODIFIER[i]. For example, index 4, Send
	 * Ctrl+Alt+Del, is Ctrl+5. All three keep seven entries.
	 */
	public final static String HOT_KEY_STRING[] = {"Adjust Mouse", "Exit Remote Location", "Full-Screen Mode", "Refresh Window", 
													   "Send Ctrl+Alt+Del", "Toogle Mouse Display", "Toogle UI Display"};
	public final static int DEFAULT_HOST_KEY_KEY_CODE[] = {KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3, KeyEvent.VK_4, KeyEvent.VK_5, KeyEvent.VK_6, KeyEvent.VK_7};
	public final static int DEFAULT_HOST_KEY_MODIFIER[] = {InputEvent.CTRL_MASK, InputEvent.CTRL_MASK, InputEvent.CTRL_MASK, InputEvent.CTRL_MASK,
																   InputEvent.CTRL_MASK, InputEvent.CTRL_MASK, InputEvent.CTRL_MASK};
	
	/**
	 * Holds the same seven Ctrl+digit defaults as the general tables, kept separately under the
	 * BID001 name.
	 */
	public final static int DEF_HOST_KEY_KEY_CODE_BID001[] = {KeyEvent.VK_1 , KeyEvent.VK_2 , KeyEvent.VK_3 , KeyEvent.VK_4 , KeyEvent.VK_5 , KeyEvent.VK_6 , KeyEvent.VK_7};
	public final static int DEF_HOST_KEY_MODIFIER_BID001[] = {InputEvent.CTRL_MASK, InputEvent.CTRL_MASK, InputEvent.CTRL_MASK, InputEvent.CTRL_MASK,
																InputEvent.CTRL_MASK, InputEvent.CTRL_MASK, InputEvent.CTRL_MASK };
}
