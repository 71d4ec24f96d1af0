/*
 * Uploads a channel login to the pay server.
 */
package com.tw.FenreVex.tools;

import android.content.Context;

import com.tw.FenreVex.PayKey;
import com.tw.FenreVex.bean.AppSetBean;
import com.tw.FenreVex.callback.MyCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/** Uploads a channel login to the pay server, which answers the player's id and login token. */
public class SendLoginUtil {
	public static void sendLoginInfo(Context context, String userName, String sessionId, String remark,
			MyCallBack callback) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// These two come from AppSetBean and go out empty until Tools.getAppSetBean has run.
		form.put("appId", AppSetBean.getAccountKey());
		form.put("channelId", AppSetBean.getChannelId());
		form.put("userName", userName);
		form.put("sessionId", sessionId);
		form.put("remark", remark);
		// The answer arrives on the main thread under PayKey.SendLoginKey, or null when the
		// request failed.
		Tools.post(context, "/login", form, PayKey.SendLoginKey, callback);
	}
}
