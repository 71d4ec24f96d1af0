/*
 * Stand-in for the AnZhi SDK, which this machine cannot have; only its init is used. Its init
 * reaches AnZhi's server, so without a connected network it fails.
 */
package com.anzhi.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AnzhiSdk {
	public static boolean init(Activity activity) {
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
