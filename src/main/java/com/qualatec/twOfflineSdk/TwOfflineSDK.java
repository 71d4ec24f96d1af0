/*
 * Static entry points a game calls. Each one only forwards to the package-private
 * TwOfflineSdkImpl, so this class keeps no state and adds no checks. Init, login and pay go on to
 * InitPayService, QihuManager and the channel adapter. The lifecycle methods mirror the game's
 * Activity callbacks and reach the online SDK's adapter. The implementation keeps the Activity
 * given to onCreate and reads it in getDeclareMsg, set and get, so those three need onCreate to
 * run first.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;

/**
 * The offline SDK as a game calls it. Answers reach the TwOfflineCallback with event 1 init, 2 login,
 * 3 pay and 4 exit. onCreate must be called from the game's first Activity before the other calls.
 */
public class TwOfflineSDK {

	public static void onCreate(Activity activity) {
		TwOfflineSdkImpl.onCreate(activity);
	}

	public static void init(Activity activity, String appId, TwOfflineCallback callback) {
		TwOfflineSdkImpl.init(activity, appId, callback);
	}

	public static void login(Activity activity, TwOfflineCallback callback) {
		TwOfflineSdkImpl.login(activity, callback);
	}

	/**
	 * orderNumber comes back as orderId in the event 3 answer, so the game can match each answer
	 * to its order.
	 */
	public static void pay(String goodId, String orderNumber, Activity activity, TwOfflineCallback callback) {
		TwOfflineSdkImpl.pay(goodId, orderNumber, activity, callback);
	}

	/**
	 * Returns the declaremsg.json asset as text, or "[]" when it cannot be read.
	 */
	public static String getDeclareMsg() {
		return TwOfflineSdkImpl.getDeclareMsg();
	}

	/**
	 * The channel adapter's destroySDK runs on the UI thread, whichever thread calls this.
	 */
	public static void destory(Activity activity, TwOfflineCallback callback) {
		TwOfflineSdkImpl.destory(activity, callback);
	}

	/**
	 * Only ad wall errors reach the callback, with the error code in the eventCode place.
	 */
	public static void showAdWall(Activity activity, TwOfflineCallback callback) {
		TwOfflineSdkImpl.showAdWall(activity, callback);
	}

	/**
	 * Answers at once through exactly one of onSuccess or onError.
	 */
	public static void set(String key, String value, TwStorageSetCallBack callback) {
		TwOfflineSdkImpl.set(key, value, callback);
	}

	public static void get(String key, TwStorageGetCallBack callback) {
		TwOfflineSdkImpl.get(key, callback);
	}

	public static void onResume(Activity activity) {
		TwOfflineSdkImpl.onResume(activity);
	}

	public static void onPause(Activity activity) {
		TwOfflineSdkImpl.onPause(activity);
	}

	public static void onStop(Activity activity) {
		TwOfflineSdkImpl.onStop(activity);
	}

	public static void onRestart(Activity activity) {
		TwOfflineSdkImpl.onRestart(activity);
	}

	/**
	 * Accepted and ignored, as is onActivityResult.
	 */
	public static void onNewIntent(Intent intent) {
		TwOfflineSdkImpl.onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		TwOfflineSdkImpl.onActivityResult(requestCode, resultCode, data);
	}

	public static void onDestroy(Activity activity) {
		TwOfflineSdkImpl.onDestroy(activity);
	}

	public static void onStart(Activity activity) {
		TwOfflineSdkImpl.onStart(activity);
	}
}
