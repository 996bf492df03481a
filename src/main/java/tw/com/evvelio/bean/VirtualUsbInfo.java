package tw.com.evvelio.bean;

/**
 * The virtual media (virtual USB) port of the BMC and its security.
 */
public class VirtualUsbInfo {
	private int port;
	private int secType;

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getSecType() {
		return secType;
	}

	public void setSecType(int secType) {
		this.secType = secType;
	}
}
