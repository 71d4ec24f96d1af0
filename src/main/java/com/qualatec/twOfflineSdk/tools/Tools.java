/*
 * Gson helpers and the saving of the logged-in user.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.qualatec.twOfflineSdk.bean.UserBean;

public class Tools {
	/**
	 * One Gson instance is shared by every call.
	 */
	private static final Gson GSON = new Gson();

	public static String ToJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T ToObject(String json, Class<T> type) {
		// Gson gives null for a null json argument.
		return GSON.fromJson(json, type);
	}

	/** Keeps the logged-in user, and whether one is logged in, in the SDK's preferences. */
	public static void setLoginUserBean(Context context, UserBean userBean, boolean isLogin) {
		// Writes the user as JSON under "user" and the flag under "isLogin" in one edit; apply
		// saves to disk in the background and returns no result.
		context.getSharedPreferences("tw_login_user", Context.MODE_PRIVATE).edit()
				.putString("user", ToJson(userBean)).putBoolean("isLogin", isLogin).apply();
	}
}
