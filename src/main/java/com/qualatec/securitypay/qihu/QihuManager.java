/*
 * Starts an online payment through TwOnlineSDK and reports the outcome to the caller's Handler as
 * a what code plus a localized message string. doOnlinePay first checks connectivity, then either
 * pays at once or runs doOnlineSdkLogin and pays from its callback once the login result code is
 * 3000. pay builds an Intent that carries the goods id and order serial as extras, and maps the
 * SDK's JSON "code" to what 9999, 2000 or 1000. The login callback wrapper lives in a static
 * field, and each new login overwrites it.
 */
package com.qualatec.securitypay.qihu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.FenreVex.PayKey;
import com.tw.FenreVex.TwOnlineSDK;
import com.tw.FenreVex.callback.TWCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class QihuManager {
	/**
	 * Set by each doOnlineSdkLogin call and replaced on the next one.
	 */
	private static TwOnlinecallBack mTwOnlinecallBack;

	public static void doOnlinePay(final Context context, final String goodsId, final String orderSerial,
			final Handler mHandler) {
		// With no connection the handler gets what 1000 and the network error text, a short toast
		// shows the same text, and nothing further is attempted.
		if (!DeviceUtil.haveInternet(context)) {
			RequestHelper.sendMessage(mHandler, 1000, Resource.getString(context, "tw_err_network"));
			Toast.makeText(context, Resource.getString(context, "tw_err_network"), Toast.LENGTH_SHORT).show();
			return;
		}

		// When no third-party account is logged in, the payment waits for the login callback and
		// only runs if that login succeeds.
		if (!MobilePayerImpl.isThirdPartAccoutLogined()) {
			doOnlineSdkLogin(context, new TwOfflineCallback() {
				@Override
				public void onResponse(int eventCode, String result) {
					// Only eventCode 2 is handled, so any other event reaches the handler with no
					// message at all.
					if (eventCode == 2) {
						LoginResultBean loginResultBean = Tools.ToObject(result, LoginResultBean.class);
						// Any code other than 3000 is reported as a login error with what 1000,
						// and no payment is started.
						if (loginResultBean.code == 3000) {// 登陆成功
							pay(context, goodsId, orderSerial, mHandler);
						} else {
							RequestHelper.sendMessage(mHandler, 1000,
									Resource.getString(context, "tw_err_login_error"));
							return;
						}
					}
				}
			});
		} else {
			pay(context, goodsId, orderSerial, mHandler);
		}
	}

	/**
	 * context is cast to Activity, so passing a non-Activity Context throws ClassCastException
	 * before the SDK login starts.
	 */
	public static void doOnlineSdkLogin(final Context context, final TwOfflineCallback twOfflineCallback) {
		mTwOnlinecallBack = new TwOnlinecallBack();
		mTwOnlinecallBack.setCallBack(twOfflineCallback, (Activity) context);
		TwOnlineSDK.loginSDK(context, mTwOnlinecallBack);
	}

	/**
	 * 获取intent
	 */
	private static Intent getRechargeIntent(String goodId, String orderNumber, Context context) {

		// The Intent targets the caller's own class and serves only to carry the two extras, keyed
		// by PayKey.GoodId and PayKey.OrderSerial.
		Intent intent = null;
		Bundle bundle = new Bundle();
		bundle.putString(PayKey.GoodId, goodId);
		bundle.putString(PayKey.OrderSerial, orderNumber);
		intent = new Intent(context, context.getClass());
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Package-private; it is called directly when an account is already logged in and from the
	 * login callback otherwise.
	 */
	static void pay(final Context context, String goodsId, String orderSerial, final Handler mHandler) {
		TwOnlineSDK.pay(context, getRechargeIntent(goodsId, orderSerial, context), new TWCallback() {

			@Override
			public void responseData(int responseCode, String responseData) {
				// Only responseCode 3 is handled; any other response sends nothing to the handler.
				if (responseCode == 3) {
					try {
						JSONObject json = new JSONObject(responseData);
						System.out.println("message " + responseData);
						// "code" is read as a string and then parsed as an int. For example
						// {"code":"5"} sends what 2000 with the paying text, while "4" sends the
						// same text with what 1000. A non-numeric value raises
						// NumberFormatException, which the JSONException catch does not cover.
						switch (Integer.parseInt(json.getString("code"))) {
						case 1:
							RequestHelper.sendMessage(mHandler, 9999,
									Resource.getString(context, "tw_paying_success"));
							break;
						case 3:
							RequestHelper.sendMessage(mHandler, 1000, Resource.getString(context, "tw_err_network"));
							break;
						case 4:
							RequestHelper.sendMessage(mHandler, 1000, Resource.getString(context, "tw_alipay_paying"));
							break;
						case 5:
							RequestHelper.sendMessage(mHandler, 2000, Resource.getString(context, "tw_alipay_paying"));
							break;
						default:
							RequestHelper.sendMessage(mHandler, 1000, Resource.getString(context, "tw_paying_failed"));
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Malformed JSON or a missing "code" key is reported as a payment failure
						// with what 1000.
						RequestHelper.sendMessage(mHandler, 1000, Resource.getString(context, "tw_paying_failed"));
					}

				}

			}
		});

	}
}
