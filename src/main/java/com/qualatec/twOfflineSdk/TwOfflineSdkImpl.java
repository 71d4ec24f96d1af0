/*
 * Carries out the offline SDK calls. Init builds an InitPayService, login and pay go through
 * QihuManager, and destroy, onCreate and the lifecycle calls go to the online SDK. set and get
 * read and write a private preferences file. The static mActivity, set only by onCreate, is shared
 * by getDeclareMsg and the storage methods. Answers are beans turned into JSON and handed to
 * TwOfflineCallback with their event code.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualatec.game.ad.AdWall;
import com.qualatec.game.ad.listener.AdWallListener;
import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.securitypay.qihu.QihuManager;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.FenreVex.TwOnlineSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Does the work of TwOfflineSDK.
 */
class TwOfflineSdkImpl {
	/**
	 * An asset that is read whole and handed back unchanged.
	 */
	private static final String DECLARE_MSG_FILE = "declaremsg.json";
	/**
	 * The preferences file for set and get, separate from the "tw_login_user" file written by
	 * Tools.setLoginUserBean.
	 */
	private static final String STORAGE = "tw_storage";
	/** onError code of get for a key that was never set, and of set when it could not be written. */
	private static final int STORAGE_ERROR = 1;

	/** The game's Activity from onCreate: it reads the declare messages and keeps the key/values. */
	private static Activity mActivity;

	static void onCreate(Activity activity) {
		// Kept before the adapter is reached; TwOnlineSDK.onCreate is the call that first builds
		// the channel adapter.
		mActivity = activity;
		TwOnlineSDK.onCreate(activity);
	}

	static void init(Activity activity, String appId, TwOfflineCallback callback) {
		// A fresh InitPayService is built per call, and its answer reaches the callback as event
		// 1.
		new InitPayService(activity, appId, callback).init();
	}

	static void login(Activity activity, TwOfflineCallback callback) {
		QihuManager.doOnlineSdkLogin(activity, callback);
	}

	/** QihuManager answers on the handler with what = the pay code and obj = its message. */
	static void pay(String goodId, final String orderNumber, Activity activity, final TwOfflineCallback callback) {
		// Bound to the main looper, so handleMessage runs on the UI thread whichever thread
		// QihuManager posts from.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				PayResultBean payResultBean = new PayResultBean();
				payResultBean.code = msg.what;
				// A null obj becomes the text "null". For example, what 9999 with obj "ok" yields
				// code 9999, msg "ok" and the caller's orderId.
				payResultBean.msg = String.valueOf(msg.obj);
				payResultBean.orderId = orderNumber;
				callback.onResponse(3, Tools.ToJson(payResultBean));
			}
		};
		QihuManager.doOnlinePay(activity, goodId, orderNumber, handler);
	}

	static String getDeclareMsg() {
		try (InputStream in = mActivity.getAssets().open(DECLARE_MSG_FILE)) {
			// The "\\A" delimiter makes the whole stream one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable asset yields an empty JSON array.
			return "[]";
		}
	}

	/** Games may call this from any thread: the answer comes on the UI thread. */
	static void destory(final Activity activity, final TwOfflineCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The channel's destroy answer goes to twOnlinecallBack, which is handed the
				// game's callback and activity.
				TwOnlinecallBack twOnlinecallBack = new TwOnlinecallBack();
				twOnlinecallBack.setCallBack(callback, activity);
				TwOnlineSDK.destroySDK(activity, twOnlinecallBack);
			}
		});
	}

	/**
	 * Passes ad wall errors straight to the offline callback, with the code and message unchanged.
	 */
	static void showAdWall(Activity activity, final TwOfflineCallback callback) {
		AdWall.show(activity, new AdWallListener() {
			@Override
			public void onErro(int erroCode, String msg) {
				// msg is passed through raw rather than wrapped in a bean.
				callback.onResponse(erroCode, msg);
			}
		});
	}

	static void set(String key, String value, TwStorageSetCallBack callback) {
		// commit writes synchronously and returns whether the write succeeded, so the answer
		// reflects the disk; onConflict is never called here.
		if (storage().edit().putString(key, value).commit()) {
			callback.onSuccess(key);
		} else {
			callback.onError(key, STORAGE_ERROR);
		}
	}

	static void get(String key, TwStorageGetCallBack callback) {
		SharedPreferences storage = storage();
		// contains tells a key that was never set apart from a stored value, so the null default
		// of getString is not reached.
		if (storage.contains(key)) {
			callback.onSuccess(key, storage.getString(key, null));
		} else {
			callback.onError(key, STORAGE_ERROR);
		}
	}

	private static SharedPreferences storage() {
		// Uses mActivity rather than the caller's activity, so onCreate must have run.
		return mActivity.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
	}

	static void onResume(Activity activity) {
		// This and the other lifecycle calls go straight to the channel adapter through
		// TwOnlineSDK.
		TwOnlineSDK.onResume(activity);
	}

	static void onPause(Activity activity) {
		TwOnlineSDK.onPause(activity);
	}

	static void onStop(Activity activity) {
		TwOnlineSDK.onStop(activity);
	}

	static void onRestart(Activity activity) {
		TwOnlineSDK.onRestart(activity);
	}

	/** No channel here uses new intents. */
	static void onNewIntent(Intent intent) {
	}

	/** No channel here uses activity results. */
	static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	static void onDestroy(Activity activity) {
		TwOnlineSDK.onDestroy(activity);
	}

	static void onStart(Activity activity) {
		TwOnlineSDK.onStart(activity);
	}
}
