/*
 * Builds the channel's answers as JSON. Each method fixes the event code for its kind of answer
 * and builds the data with the json helper, which takes keys and values in turn. Login answers
 * have two routes: to the TWCallback for a login the game asked for, or to switchAccount on the
 * ChannelSpecialCallback. The two loginCallBack overloads are chosen by the static type of the
 * callback argument.
 */
package com.tw.FenreVex.tools;

import com.tw.FenreVex.callback.ChannelSpecialCallback;
import com.tw.FenreVex.callback.TWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the channel's answers as JSON and gives them to the game's callback with their event code. */
public class CallBackUtil {

	public static void initCallBack(String code, String channelId, TWCallback callback) {
		// For example, code "01" with channelId null gives {"code":"01"} as event 1.
		callback.responseData(1, json("code", code, "channelId", channelId));
	}

	public static void loginCallBack(String code, String userId, String channelId, String sessionId, String userName,
			TWCallback callback) {
		callback.responseData(2, loginJson(code, userId, channelId, sessionId, userName));
	}

	/** A login that the game did not ask for: an account switch. */
	public static void loginCallBack(String code, String userId, String channelId, String sessionId, String userName,
			ChannelSpecialCallback callback) {
		// The event code 2 travels as switchAccount's code argument, with the same JSON a
		// requested login would carry.
		callback.switchAccount(2, loginJson(code, userId, channelId, sessionId, userName));
	}

	public static void payCallBack(String code, String userId, String channelId, String orderId, TWCallback callback) {
		// A null userId or orderId is left out of the JSON rather than sent as null.
		callback.responseData(3, json("code", code, "userId", userId, "channelId", channelId, "orderId", orderId));
	}

	public static void destroyCallBack(String code, TWCallback callback) {
		callback.responseData(4, json("code", code));
	}

	public static void logoutCallBack(String code, TWCallback callback) {
		callback.responseData(5, json("code", code));
	}

	public static void openUserCenterCallBack(String code, TWCallback callback) {
		callback.responseData(6, json("code", code));
	}

	public static void openBbsCallBack(String code, TWCallback callback) {
		callback.responseData(7, json("code", code));
	}

	public static void openFloatCallBack(String code, TWCallback callback) {
		callback.responseData(8, json("code", code));
	}

	private static String loginJson(String code, String userId, String channelId, String sessionId, String userName) {
		// The key order here is the order in which the keys are put into the object.
		return json("code", code, "userId", userId, "channelId", channelId, "sessionId", sessionId, "userName", userName);
	}

	/** Keys and values in turn; a null value leaves its key out. */
	private static String json(String... keysAndValues) {
		JSONObject object = new JSONObject();
		try {
			// Arguments must come in key/value pairs; an odd count makes index i + 1 run past the
			// end of the array.
			for (int i = 0; i < keysAndValues.length; i += 2) {
				object.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			// put throws only for a null key, which is rethrown unchecked so callers need no try.
			throw new IllegalArgumentException(e);
		}
		return object.toString();
	}
}
