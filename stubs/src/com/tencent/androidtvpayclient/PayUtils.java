/*
 * Stand-in for Tencent's TV pay client, which this machine cannot have: no Tencent account or
 * billing service is reached. Sign-in answers a local player once Init has run; pay answers
 * unpaid (-1) unless a test sets paid.
 */
package com.tencent.androidtvpayclient;

import android.content.Context;

import java.util.UUID;

public class PayUtils {
	/** Only tests set it. */
	public static boolean paid;

	private static final PayUtils INSTANCE = new PayUtils();

	private Context context;

	public static PayUtils getInstance() {
		return INSTANCE;
	}

	public void Init(Context context, String appName, int appId) {
		this.context = context;
	}

	public void Release() {
		context = null;
	}

	/** type 1 signs in with QQ, 0 with WeChat. */
	public void SendLoginRequest(int type, MLoginCallBack callBack) {
		if (context == null) {
			callBack.onHandlerLoginCallBack(-1, "{\"msg\":\"not initialised\"}");
			return;
		}
		callBack.onHandlerLoginCallBack(0, String.format("{\"openid\":\"%s\",\"nick\":\"%s\",\"gender\":\"1\",\"imgpath\":\"\"}",
				UUID.randomUUID(), type == 1 ? "QQ player" : "WeChat player"));
	}

	public void SendPayRequestNoUserInfo(int payWay, String jsondata, MPayCallBack callBack) {
		answerPay(callBack);
	}

	public void SendPayRequest(String openId, int payWay, String toast, MPayCallBack callBack) {
		if (openId == null) {
			callBack.onHandlerPayCallBack(-1, "{\"msg\":\"not signed in\"}");
			return;
		}
		answerPay(callBack);
	}

	private void answerPay(MPayCallBack callBack) {
		int resultcode = paid ? 0 : -1;
		callBack.onHandlerPayCallBack(resultcode,
				String.format("{\"resultcode\":%d,\"msg\":\"%s\"}", resultcode, paid ? "paid" : "unpaid"));
	}
}
