package tw.com.evvelio.bean;

/**
 * The link to the server's BMC: its address, port and security, as the management page hands them.
 */
public class ConnInfo {
	private String ip;
	private int port;
	private int kvmSecType;
	private int hidSecType;
	private String hostName;
	private String secName;
	private String langStr;
	private String oneTimeToken;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getKVMSecType() {
		return kvmSecType;
	}

	public void setKVMSecType(int kvmSecType) {
		this.kvmSecType = kvmSecType;
	}

	public void setHIDSecType(int hidSecType) {
		this.hidSecType = hidSecType;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getSecName() {
		return secName;
	}

	public void setSecName(String secName) {
		this.secName = secName;
	}

	/**
	 * Sets the LANG argument; a known language code becomes the UI language from here on.
	 */
	public void setLangStr(String langStr) {
		this.langStr = langStr;
		InfoRepository.setLangIdx(InfoRepository.toLangIdx(langStr));
	}

	public String getOneTimeToken() {
		return oneTimeToken;
	}

	public void setOneTimeToken(String oneTimeToken) {
		this.oneTimeToken = oneTimeToken;
	}
}
