package tw.com.evvelio.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds what the client knows of the session: the link, the user, the virtual media, the platform
 * and the key macros; and the UI language, which is the default locale.
 */
public class InfoRepository {
	public final static String VM_STATUS_STRING = "tw.com.evvelio.bean.VMStatusString";
	// The LANG codes and the Language Setting menu's items, in the order of getLangIdx()
	public final static String LANG_STR[] = {"ENG", "DEU", "SPA", "FRA", "ITA", "JPN", "KOR", "CHS"};
	public final static Locale LANG_LOCALE[] = {Locale.ENGLISH, Locale.GERMAN, new Locale("es"), Locale.FRENCH,
												Locale.ITALIAN, Locale.JAPANESE, Locale.KOREAN, Locale.SIMPLIFIED_CHINESE};

	private ConnInfo connInfo = new ConnInfo();
	private UserInfo userInfo = new UserInfo();
	private VirtualUsbInfo virtualUsbInfo = new VirtualUsbInfo();
	private PlatformInfo platformInfo = new PlatformInfo();
	private KeymacrosInfo keymacroInfo = new KeymacrosInfo();

	public ConnInfo getConnInfo() {
		return connInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public VirtualUsbInfo getVirtualUsbInfo() {
		return virtualUsbInfo;
	}

	public PlatformInfo getPlatformInfo() {
		return platformInfo;
	}

	public KeymacrosInfo getKeymacroInfo() {
		return keymacroInfo;
	}

	/**
	 * @return the index of a LANG code, or -1 for "None" and any other word
	 */
	public static int toLangIdx(String langStr) {
		for(int i = 0; i < LANG_STR.length; i++) {
			if(LANG_STR[i].equals(langStr)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Makes the language of the index the UI language; -1 keeps the language there is.
	 */
	public static void setLangIdx(int langIdx) {
		if(langIdx >= 0) {
			Locale.setDefault(LANG_LOCALE[langIdx]);
		}
	}

	/**
	 * @return the index of the UI language, 0 (English) where it is none of LANG_STR
	 */
	public int getLangIdx() {
		Locale locale = Locale.getDefault();

		for(int i = LANG_LOCALE.length - 1; i > 0; i--) {
			if(LANG_LOCALE[i].getLanguage().equals(locale.getLanguage())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * @return the virtual media status strings of a language, one per index the native code reports
	 */
	public String[] getVMStatusString(int langIdx) {
		return getVMStatusString(ResourceBundle.getBundle(VM_STATUS_STRING, LANG_LOCALE[langIdx]));
	}

	/**
	 * @return the virtual media status strings of the UI language
	 */
	public String[] getVMStatusString() {
		return getVMStatusString(ResourceBundle.getBundle(VM_STATUS_STRING));
	}

	private String[] getVMStatusString(ResourceBundle rb) {
		List<String> strings = new ArrayList<String>();

		try {
			while(true) {
				strings.add(rb.getString("vm.status." + strings.size()));
			}
		}
		catch (MissingResourceException e) {
			return strings.toArray(new String[strings.size()]);
		}
	}
}
