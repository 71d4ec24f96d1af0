/*
 * Stand-in for the Wandoujia games SDK, which this machine cannot have: no Wandoujia account or
 * billing service is reached and nothing is charged. Sign-in and pay answer on a later turn of the
 * main looper, as the real SDK answers after its own screens. The device's one account signs in
 * unless a test sets userCancelsLogin; pay answers unpaid unless a test sets paid. A player who
 * switches account in the SDK's screens (switchAccount) is answered through the last login
 * listener. With logging on, each call is logged under the tag WandouGamesApi.
 */
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import java.util.UUID;

public class WandouGamesApi {
	/** Only tests set these. */
	public static boolean userCancelsLogin;
	public static boolean paid;

	/** The account of this device. */
	private static final String ACCOUNT_ID = UUID.randomUUID().toString();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean logEnabled;
	private WandouPlayer player;
	private OnLoginFinishedListener loginListener;

	/** The real SDK loads its plug-in here; the stand-in has none to load. */
	public static void initPlugin(Context context, long appKey, String securityKey) {
	}

	public static class Builder {
		public Builder(Context context, long appKey, String securityKey) {
		}

		public WandouGamesApi create() {
			return new WandouGamesApi();
		}
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	private void log(String message) {
		if (logEnabled) {
			Log.d("WandouGamesApi", message);
		}
	}

	public void init(Activity activity) {
		log("init " + activity.getClass().getName());
	}

	public void onPause(Activity activity) {
		log("onPause " + activity.getClass().getName());
	}

	public void onResume(Activity activity) {
		log("onResume " + activity.getClass().getName());
	}

	public void login(final OnLoginFinishedListener listener) {
		log("login");
		loginListener = listener;
		signIn(ACCOUNT_ID);
	}

	/** The player signs in with another account in the SDK's own screens. */
	public void switchAccount() {
		log("switchAccount");
		signIn(UUID.randomUUID().toString());
	}

	private void signIn(final String accountId) {
		final OnLoginFinishedListener listener = loginListener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (userCancelsLogin) {
					listener.onLoginFinished(LoginFinishType.CANCEL, null);
					return;
				}
				player = new WandouPlayer("Player " + accountId.substring(0, 8));
				listener.onLoginFinished(LoginFinishType.LOGIN, new UnverifiedPlayer(accountId, UUID.randomUUID().toString()));
			}
		});
	}

	public boolean isLoginned() {
		return player != null;
	}

	public WandouPlayer getCurrentPlayerInfo() {
		return player;
	}

	public void logout(OnLogoutFinishedListener listener) {
		log("logout");
		player = null;
		listener.onLoginFinished(LogoutFinishType.LOGOUT);
	}

	/** amount is in fen. */
	public void pay(Activity activity, String productName, long amount, String orderId, final OnPayFinishedListener listener) {
		log("pay " + productName + " " + amount + " " + orderId);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.onPaySuccess(new PayResult());
				} else {
					listener.onPayFail(new PayResult());
				}
			}
		});
	}
}
