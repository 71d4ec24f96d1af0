/*
 * Posts a value to a Handler's thread.
 */
package com.qualatec.securitypay.common;

import android.os.Handler;

public class RequestHelper {
	public static void sendMessage(Handler handler, int what, Object obj) {
		// obtainMessage takes a pooled Message carrying what and obj.
		handler.sendMessage(handler.obtainMessage(what, obj));
	}
}
