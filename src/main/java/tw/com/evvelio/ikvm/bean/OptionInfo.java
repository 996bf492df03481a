package tw.com.evvelio.ikvm.bean;

import java.util.Locale;

/**
 * The options of the Options dialog that the viewer uses: keyboard input on or off, and the keyboard layout.
 */
public class OptionInfo {
	private boolean toogleKeyboard = true;
	private Locale kbLayout = Locale.ENGLISH;

	public boolean isToogleKeyboard() {
		return toogleKeyboard;
	}

	public void setToogleKeyboard(boolean toogleKeyboard) {
		this.toogleKeyboard = toogleKeyboard;
	}

	public Locale getKbLayout() {
		return kbLayout;
	}

	public void setKbLayout(Locale kbLayout) {
		this.kbLayout = kbLayout;
	}
}
