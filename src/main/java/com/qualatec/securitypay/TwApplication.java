/*
 * Hooks the Baidu channel setup into the process start.
 */
package com.qualatec.securitypay;

import android.app.Application;

import com.qualatec.securitypay.bdpx.BaiduPayer;

/** The game's Application: it readies the Baidu channel when that SDK is present. */
public class TwApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any Activity, so this runs once per process.
		BaiduPayer.doInit(this);
	}
}
