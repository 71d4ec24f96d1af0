/*
 * Inits the AnZhi SDK and tells the callback whether that worked.
 */
package com.qualatec.securitypay.anzhi;

import android.app.Activity;

import com.anzhi.sdk.AnzhiSdk;

/** The AnZhi channel: used only when its SDK is present. */
public class AnZhiPayer {
	public static void init(Activity activity, AnZhiSdkCallBack callBack) {
		try {
			// Class.forName throws when the SDK class is absent, so the callback is told only when
			// the SDK exists.
			if (Class.forName("com.anzhi.sdk.AnzhiSdk") != null) {
				callBack.initAZ(AnzhiSdk.init(activity));
			}
		} catch (Exception e) {
			// Failures, including an absent SDK, are printed and swallowed, and the callback is
			// not called.
			e.printStackTrace();
		}
	}
}
