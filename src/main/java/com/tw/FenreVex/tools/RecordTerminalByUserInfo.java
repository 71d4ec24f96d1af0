/*
 * Sends the player's device make and model to the pay server.
 */
package com.tw.FenreVex.tools;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tw.FenreVex.PayKey;
import com.tw.FenreVex.bean.AppSetBean;
import com.tw.FenreVex.callback.MyCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records at the pay server the device that a player logged in on. */
public class RecordTerminalByUserInfo {
	/**
	 * An instance method, unlike the static helpers nearby; needs AppSetBean filled, otherwise
	 * appId and channelId go out empty.
	 */
	public void recordUserAttr(Context context, String userId) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("appId", AppSetBean.getAccountKey());
		form.put("channelId", AppSetBean.getChannelId());
		form.put("userId", userId);
		// Build.MANUFACTURER and Build.MODEL are joined by one space.
		form.put("terminal", Build.MANUFACTURER + " " + Build.MODEL);
		Tools.post(context, "/terminal", form, PayKey.SendUserInfoKey, new MyCallBack() {
			@Override
			public void responseData(Object msg) {
				// The answer is only logged, and a failed call logs "null".
				Log.d("RecordTerminal", "terminal record answer: " + msg);
			}
		});
	}
}
