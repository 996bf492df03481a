package tw.com.evvelio.vstorage.bean;

/**
 * A button or combo box event of a Virtual Storage device panel.
 */
public class VSBtnEventInfo {
	private int devIdx;
	private int btnIdx;

	public void set(int devIdx, int btnIdx) {
		this.devIdx = devIdx;
		this.btnIdx = btnIdx;
	}

	public int getDevIdx() {
		return devIdx;
	}

	public int getBtnIdx() {
		return btnIdx;
	}
}
