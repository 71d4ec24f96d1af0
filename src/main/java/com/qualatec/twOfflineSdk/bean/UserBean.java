/*
 * Gson bean of the logged-in user.
 */
package com.qualatec.twOfflineSdk.bean;

/** The logged-in user, kept on the device by Tools.setLoginUserBean. */
public class UserBean {
	public String userId;
	public String token;
	public String password;
	public String userName;
	public String nickName;

	/**
	 * All five fields, including password and token, are written by Tools.setLoginUserBean as JSON
	 * under "user".
	 */
	public UserBean(String userId, String token, String password, String userName, String nickName) {
		this.userId = userId;
		this.token = token;
		this.password = password;
		this.userName = userName;
		this.nickName = nickName;
	}
}
