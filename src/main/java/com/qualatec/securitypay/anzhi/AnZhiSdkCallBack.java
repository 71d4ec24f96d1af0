/*
 * Base callback that only logs the AnZhi init result; subclasses call super to keep that log.
 */
package com.qualatec.securitypay.anzhi;

import android.util.Log;

/** Told whether the AnZhi SDK inited. */
public class AnZhiSdkCallBack {
	public void initAZ(boolean initialized) {
		Log.d("AnZhiSdkCallBack", "AnZhi init " + (initialized ? "succeeded" : "failed"));
	}
}
