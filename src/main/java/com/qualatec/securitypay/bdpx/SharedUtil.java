/*
 * Writes strings into the private preferences file "bdpx_shared".
 */
package com.qualatec.securitypay.bdpx;

import android.content.Context;
import android.content.SharedPreferences;

/** The Baidu channel's preferences. */
public class SharedUtil {
	private final SharedPreferences preferences;

	private SharedUtil(Context context) {
		preferences = context.getSharedPreferences("bdpx_shared", Context.MODE_PRIVATE);
	}

	public static SharedUtil getInstance(Context context) {
		// Each call builds a new wrapper, but all wrappers share the same preferences file.
		return new SharedUtil(context);
	}

	public void saveString(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so no success result
		// is returned.
		preferences.edit().putString(key, value).apply();
	}
}
