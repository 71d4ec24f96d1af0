/*
 * Asks the pay server about one order.
 */
package com.tw.FenreVex.tools;

import android.content.Context;
import android.content.Intent;

import com.tw.FenreVex.PayKey;
import com.tw.FenreVex.bean.AppSetBean;
import com.tw.FenreVex.callback.MyCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/** Asks the pay server for an order's good name and amount (in yuan). */
public class GetOrderInfoUtil {
	public static void getOrderInfo(Context context, Intent chargeIntent, String channelUserId, String userId,
			String remark, MyCallBack callback) {
		// LinkedHashMap keeps these fields in the order they are put, which is the order of the
		// POST body.
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("appId", AppSetBean.getAccountKey());
		form.put("channelId", AppSetBean.getChannelId());
		// A missing extra gives null, which Tools.post sends as an empty value.
		form.put("goodId", chargeIntent.getStringExtra(PayKey.GoodId));
		form.put("orderSerial", chargeIntent.getStringExtra(PayKey.OrderSerial));
		form.put("channelUserId", channelUserId);
		form.put("userId", userId);
		form.put("remark", remark);
		// The answer reaches callback on the main thread under PayKey.GetOrderKey, or null when
		// the request failed.
		Tools.post(context, "/order", form, PayKey.GetOrderKey, callback);
	}
}
