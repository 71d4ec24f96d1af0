/*
 * Answer bean for init, filled by InitPayService.
 */
package com.qualatec.twOfflineSdk.bean;

/** Answer to init: 4000 success, 4001 failure. */
public class InitResultBean {
	/**
	 * Tools.ToJson gives {"code":4000} on success.
	 */
	public int code;
}
