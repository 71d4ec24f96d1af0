/*
 * Answer bean for pay, filled by TwOfflineSdkImpl.pay.
 */
package com.qualatec.twOfflineSdk.bean;

/** Answer to pay: 9999 success, 1000 failure, 2000 pending or cancelled. */
public class PayResultBean {
	public int code;
	public String msg;
	/**
	 * Carries the game's own order number back.
	 */
	public String orderId;
}
