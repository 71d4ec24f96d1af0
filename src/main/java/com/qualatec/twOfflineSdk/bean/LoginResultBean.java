/*
 * Answer bean for login.
 */
package com.qualatec.twOfflineSdk.bean;

/** Answer to login: 3000 success (with the user id), other codes failure. */
public class LoginResultBean {
	public int code;
	/**
	 * Gson leaves out a null userId, so a failure serializes as the code alone.
	 */
	public String userId;
}
