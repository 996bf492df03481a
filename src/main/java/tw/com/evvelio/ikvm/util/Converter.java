package tw.com.evvelio.ikvm.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Converter {
	/**
	 * @return the dotted address of a host name or address
	 */
	public static String toIP(String host) throws UnknownHostException {
		return InetAddress.getByName(host).getHostAddress();
	}
}
