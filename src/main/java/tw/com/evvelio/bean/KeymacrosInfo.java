package tw.com.evvelio.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key macros handed in as macro:NAME:KEYS arguments, in their order.
 */
public class KeymacrosInfo {
	private Map<String, String> keymacros = new LinkedHashMap<String, String>();

	public void add(String name, String keys) {
		keymacros.put(name, keys);
	}

	public Map<String, String> getKeymacros() {
		return keymacros;
	}
}
