/*
 * Answer bean for exit.
 */
package com.qualatec.twOfflineSdk.bean;

/** Answer to exit: 5000 exited, 5001 cancelled. */
public class ExitResultBean {
	/**
	 * Tools.ToJson gives {"code":5000} for an exit.
	 */
	public int code;
}
