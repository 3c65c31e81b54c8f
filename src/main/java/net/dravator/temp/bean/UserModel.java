/*
 * Logged-in user. It has setters so SharedPreferencesDao can rebuild it field by field from
 * preferences.
 */
package net.dravator.temp.bean;

/**
 * 用户
 */
public class UserModel {

	/**
	 * Stored as an int under "userId"; reading it back yields 0 when absent, so a rebuilt user can
	 * carry id 0.
	 */
	private int userId;
	private String userName;
	private String email;
	private String phone;
	private int level;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
