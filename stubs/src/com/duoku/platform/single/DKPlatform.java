/*
 * Stand-in for the Duoku (Baidu single-player) SDK, which this machine cannot have: no billing
 * service is reached and nothing is charged. Init and exit answer at once; the pay centre answers
 * unpaid (3011) unless a test sets payStatus (3010 paid, 3012 cancelled).
 */
package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DKPlatform {
	/** The pay centre's answer; only tests set it. */
	public static int payStatus = 3011;

	private static final DKPlatform INSTANCE = new DKPlatform();

	public static DKPlatform getInstance() {
		return INSTANCE;
	}

	public void invokeBDInitApplication(Application application) {
	}

	/** The callers pass null for the two settings this stand-in has no use for. */
	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object gameSettings,
			Object orientation, IDKSDKCallBack listener) {
		listener.onResponse("{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack listener) {
		listener.onResponse("{\"function_code\":5001}");
	}

	/** The callers pass null for the four options this stand-in has no use for. */
	public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object a, Object b, Object c, Object d,
			IDKSDKCallBack listener) {
		try {
			JSONObject order = new JSONObject().put("function_status_code", payStatus)
					.put("bd_order_id", UUID.randomUUID().toString()).put("bd_order_product_id", props.getPropsId())
					.put("bd_order_price", props.getPrice()).put("bd_order_price_original", props.getPrice());
			listener.onResponse(order.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The player confirms the exit. */
	public void bdgameExit(Activity activity, IDKSDKCallBack listener) {
		listener.onResponse("{\"function_code\":5002}");
	}

	public void pauseBaiduMobileStatistic(Context context) {
	}

	public void resumeBaiduMobileStatistic(Context context) {
	}
}
