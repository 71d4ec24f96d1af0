/*
 * Immutable holder of one recharge row.
 */
package com.qualatec.securitypay.bdpx;

/** One recharge record: the product bought, its price, the status ("1" paid) and the amount. */
public class DemoRecordData {
	/**
	 * Fields are package-private so that DemoDBDao can bind them in column order.
	 */
	final String productId;
	final String price;
	final String status;
	final String amount;

	public DemoRecordData(String productId, String price, String status, String amount) {
		this.productId = productId;
		this.price = price;
		this.status = status;
		this.amount = amount;
	}
}
