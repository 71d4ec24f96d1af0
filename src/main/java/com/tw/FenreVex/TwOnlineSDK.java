/*
 * Static front of the online SDK. Every call goes to one channel adapter, which is built by
 * reflection from the class name under payClass in twonlinepay.xml the first time any method runs
 * and is then kept for the life of the process. Because onCreate usually comes first, it is the
 * call that normally builds the adapter. A bad config turns every call into an
 * IllegalStateException.
 */
package com.tw.FenreVex;

import android.content.Context;
import android.content.Intent;

import com.tw.FenreVex.callback.ChannelSpecialCallback;
import com.tw.FenreVex.callback.TWCallback;
import com.tw.FenreVex.tools.Tools;

/** The online SDK as a game calls it: every call goes to the channel adapter of this build. */
public class TwOnlineSDK {
	/**
	 * Never reset once set, so the adapter class is fixed for the life of the process.
	 */
	private static PayInterFace payInterFace;

	/** The adapter that payClass in twonlinepay.xml names, created at the first call. */
	private static synchronized PayInterFace channel(Context context) {
		// Synchronized, so concurrent first calls build only one adapter.
		if (payInterFace == null) {
			String className = Tools.getValueFromAssetsByParamName(context, Tools.CONFIG_FILE, "payClass");
			try {
				// The class needs a no-argument constructor accessible here; a class that is not a
				// PayInterFace fails the cast and lands in the catch below.
				payInterFace = (PayInterFace) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				// A missing payClass makes className null, so Class.forName throws and the message
				// reads "no channel adapter null".
				throw new IllegalStateException("no channel adapter " + className, e);
			}
		}
		return payInterFace;
	}

	public static void initSDK(Context context, String accountKey, boolean isLandScape, TWCallback callback,
			ChannelSpecialCallback callbackSpecial) {
		// Always uses the five-argument overload, which PayInterFace by default reduces to the
		// four-argument one.
		channel(context).initSDK(context, accountKey, isLandScape, callback, callbackSpecial);
	}

	public static void loginSDK(Context context, TWCallback callback) {
		channel(context).loginSDK(context, callback);
	}

	/** The intent carries PayKey.GoodId and PayKey.OrderSerial. */
	public static void pay(Context context, Intent intent, TWCallback callback) {
		channel(context).pay(context, intent, callback);
	}

	public static void redeemGiftPack(Context context, Intent intent, TWCallback callback) {
		channel(context).redeemGiftPack(context, intent, callback);
	}

	public static void logoutAccount(Context context, TWCallback callback) {
		channel(context).logoutAccount(context, callback);
	}

	public static void openUserCenter(Context context, TWCallback callback) {
		channel(context).openUserCenter(context, callback);
	}

	public static void openBbs(Context context, TWCallback callback) {
		channel(context).openBbs(context, callback);
	}

	public static void openFloatingWindow(Context context, TWCallback callback) {
		channel(context).openFloatingWindow(context, callback);
	}

	public static void destroySDK(Context context, TWCallback callback) {
		channel(context).destroySDK(context, callback);
	}

	public static void onCreate(Context context) {
		channel(context).onCreate(context);
	}

	public static void onPause(Context context) {
		channel(context).onPause(context);
	}

	public static void onResume(Context context) {
		channel(context).onResume(context);
	}

	public static void onStop(Context context) {
		channel(context).onStop(context);
	}

	public static void onDestroy(Context context) {
		channel(context).onDestroy(context);
	}

	public static void onStart(Context context) {
		channel(context).onStart(context);
	}

	public static void onRestart(Context context) {
		channel(context).onRestart(context);
	}
}
