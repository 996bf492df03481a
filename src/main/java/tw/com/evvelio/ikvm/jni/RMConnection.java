/*
 * Native bridge: init registers bean classes, keepActive checks the host, checkValidUser returns a
 * permission code.
 */
package tw.com.evvelio.ikvm.jni;

import tw.com.evvelio.bean.ConnInfo;
import tw.com.evvelio.bean.UserInfo;

public class RMConnection {
	public static native boolean init(Class<?> cConnInfo, Class<?> cUserInfo);
	public static native boolean keepActive(ConnInfo connInfo);
	public static native int checkValidUser(UserInfo userInfo);
}
