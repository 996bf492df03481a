/*
 * A plain holder for the user who logs in: the name and the password, each kept exactly as its
 * setter gives it, and a language string.
 */
package tw.com.evvelio.bean;

/**
 * The user who logs in to the BMC.
 */
public class UserInfo {
	private String userName;
	private String password;
	private String language;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
