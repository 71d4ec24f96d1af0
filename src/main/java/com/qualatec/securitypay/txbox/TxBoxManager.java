/*
 * Connects a payment client's login and payment calls to one shared static Handler, and keeps the
 * logged-in user's profile in static fields. onCreate must run first to initialize the PayUtils
 * singleton, and onTerminate releases it. nID stays null until a successful login result is
 * handled, so wxPay passes null as the user id if it is called before that. qqPay needs no user
 * info and sends a small JSON payload instead. The Handler uses the no-argument constructor, so it
 * binds to the Looper of the thread that loads this class.
 */
package com.qualatec.securitypay.txbox;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.androidtvpayclient.MLoginCallBack;
import com.tencent.androidtvpayclient.MPayCallBack;
import com.tencent.androidtvpayclient.PayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps PayUtils. Login callbacks are posted to mHandler with what 1 and pay callbacks with what
 * 2, each with its result code in arg1. The handler fills the static profile fields from the login
 * result.
 */
public class TxBoxManager {
	/**
	 * These four fields change only together, in handleMessage, after a login with result 0, and
	 * stay null before that.
	 */
	public static String nNick;
	public static String nID;
	public static String nSex;
	public static String nImagePath;

	public static void onCreate(Context context, String appName, int appId) {
		PayUtils.getInstance().Init(context, appName, appId);
	}

	public static void onTerminate() {
		PayUtils.getInstance().Release();
	}

	public static void qqLogin(int loginType) {
		// Maps loginType 0 to request type 1 and every other value to 0; for example, loginType 2
		// sends 0.
		int nType = 0;
		if (loginType == 0) {
			nType = 1;
		} else {
			nType = 0;
		}
		PayUtils.getInstance().SendLoginRequest(nType, new MLoginCallBack() {

			@Override
			public void onHandlerLoginCallBack(int resultcode, String jsondata) {
				// resultcode is placed in both arg1 and arg2, and the handler reads only arg1.
				mHandler.sendMessage(mHandler.obtainMessage(1, resultcode, resultcode, jsondata));

			}
		});
	}

	public static void qqPay(String toast, int payWay) {

		String jsondata = "";
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("toast", toast);
			// paymode is always "1"; the toast text travels inside the JSON under the key "toast".
			jsonobj.put("paymode", "1");
			jsondata = jsonobj.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		PayUtils.getInstance().SendPayRequestNoUserInfo(payWay, jsondata, new MPayCallBack() {

			public void onHandlerPayCallBack(int resultcode, String jsondata) {
				mHandler.sendMessage(mHandler.obtainMessage(2, resultcode, resultcode, jsondata));

			}

		});
	}

	public static void wxPay(String toast, int payWay) {
		// Passes the openid saved by the last successful login, with toast sent as a plain string
		// rather than wrapped in JSON.
		PayUtils.getInstance().SendPayRequest(nID, payWay, toast, new MPayCallBack() {

			public void onHandlerPayCallBack(int resultcode, String jsondata) {
				mHandler.sendMessage(mHandler.obtainMessage(2, resultcode, resultcode, jsondata));

			}

		});
	}
	
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only login messages (what 1) with result 0 update the profile; pay messages (what 2)
			// and failed logins pass through with no effect here.
			if (msg.what == 1) {
				if (msg.arg1 == 0) {

					String nJsonStr = msg.obj.toString();

					try {
						Log.e("XXXXXX","nJsonStr="+nJsonStr);
						
						JSONObject myjson = new JSONObject(nJsonStr);

						// All keys are read before any field is set, so a missing key leaves the
						// whole old profile in place.
						String id = myjson.getString("openid");
						String nick = myjson.getString("nick");
						String sex = myjson.getString("gender");
						String imagePath = myjson.getString("imgpath");
						nID = id;
						nNick = nick;
						nSex = sex;
						nImagePath = imagePath;

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}
		};
	};
}
