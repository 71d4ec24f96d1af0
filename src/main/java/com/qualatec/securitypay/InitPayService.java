/*
 * Starts the offline SDK's init in a fixed order. It marks PaySettings as inited, lets the AnZhi
 * channel clear that mark when its own init fails, then hands the app id and screen orientation to
 * the online SDK's channel adapter. The channel answers with JSON, and its code together with the
 * PaySettings mark decides the InitResultBean code sent to the game. AnZhiPayer.init calls its
 * callback directly on this thread, so the AnZhi verdict is already set before the channel can
 * answer.
 */
package com.qualatec.securitypay;

import android.app.Activity;
import android.content.res.Configuration;

import com.qualatec.securitypay.anzhi.AnZhiPayer;
import com.qualatec.securitypay.anzhi.AnZhiSdkCallBack;
import com.qualatec.securitypay.util.JsonStrTool;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.FenreVex.TwOnlineSDK;
import com.tw.FenreVex.callback.ChannelSpecialCallback;
import com.tw.FenreVex.callback.TWCallback;

/**
 * Inits the channels for the offline SDK: AnZhi first, then the online SDK's channel. The answer is
 * 4000 when the channel answered "01" and no channel init failed before it, else 4001, as event 1.
 */
public class InitPayService {
	private final Activity activity;
	private final String appId;
	private final TwOfflineCallback callback;

	public InitPayService(Activity activity, String appId, TwOfflineCallback callback) {
		this.activity = activity;
		this.appId = appId;
		this.callback = callback;
	}

	public void init() {
		// This is set before the AnZhi step so that a failure there, which writes false, is not
		// overwritten afterwards.
		PaySettings.getInstance().setInit(true);
		AnZhiPayer.init(activity, new AnZhiSdkCallBack() {
			public void initAZ(boolean initialized) {
				super.initAZ(initialized);
				if (!initialized) {
					PaySettings.getInstance().setInit(false);
				}
			}
		});
		// Only ORIENTATION_LANDSCAPE counts as landscape; portrait or an undefined orientation
		// passes false.
		boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		TwOnlineSDK.initSDK(activity, appId, landscape, new TWCallback() {
			@Override
			public void responseData(int eventCode, String data) {
				InitResultBean initResultBean = new InitResultBean();
				// Data that does not parse gives an empty map, so the code is null and counts as a
				// failed channel init.
				boolean channelInit = "01".equals(JsonStrTool.toMap(data).get("code"));
				// For example, code "01" after a failed AnZhi init gives 4001, and the game
				// receives {"code":4001} as event 1.
				initResultBean.code = channelInit && PaySettings.getInstance().isInit() ? 4000 : 4001;
				callback.onResponse(1, Tools.ToJson(initResultBean));
			}
		}, new ChannelSpecialCallback() {
			// The channel's logout, switch-account and other reports are ignored by this caller.
			public void logoutAccount(int code, String message) {}

			public void otherHandler(int code, String message) {}

			public void switchAccount(int code, String message) {}
		});
	}
}
