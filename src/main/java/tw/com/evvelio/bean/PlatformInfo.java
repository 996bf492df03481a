package tw.com.evvelio.bean;

/**
 * The server platform: its company and board, and the platform version that the BMC reports at login.
 */
public class PlatformInfo {
	private int companyId;
	private int boardId;
	private int platformVer;

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public int getBoardId() {
		return boardId;
	}

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public int getPlatformVer() {
		return platformVer;
	}

	public void setPlatformVer(int platformVer) {
		this.platformVer = platformVer;
	}
}
