/*
 * Base class for one channel's adapter. TwOnlineSDK builds the subclass named in the config asset
 * and forwards its calls here with the Context. The abstract methods are the channel's login, pay,
 * account, user-centre, BBS, floating-window and lifecycle duties. The exist methods report
 * whether a channel offers that screen. Answers are expected to flow back through TWCallback,
 * usually by way of CallBackUtil with its event codes.
 */
package com.tw.FenreVex;

import android.content.Context;
import android.content.Intent;

import com.tw.FenreVex.callback.ChannelSpecialCallback;
import com.tw.FenreVex.callback.TWCallback;

/** A channel adapter: TwOnlineSDK creates the one that twonlinepay.xml names and hands it every call. */
public abstract class PayInterFace {

	public abstract void initSDK(Context context, String accountKey, boolean isLandScape, TWCallback callback);

	/** Adapters that report on their own keep callbackSpecial; every init ends in the 4-argument one. */
	public void initSDK(Context context, String accountKey, boolean isLandScape, TWCallback callback,
			ChannelSpecialCallback callbackSpecial) {
		// The special callback is dropped here, so a subclass that reports logout or switch on its
		// own must override this overload.
		initSDK(context, accountKey, isLandScape, callback);
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void channelSpecialCallback(Context context, ChannelSpecialCallback callback) {
	}

	public abstract void loginSDK(Context context, TWCallback callback);

	public abstract boolean existUserCenter();

	public abstract void openUserCenter(Context context, TWCallback callback);

	public abstract boolean existBbs();

	public abstract void openBbs(Context context, TWCallback callback);

	public abstract boolean existFloatingWindow();

	public abstract void openFloatingWindow(Context context, TWCallback callback);

	public abstract void pay(Context context, Intent intent, TWCallback callback);

	public abstract void redeemGiftPack(Context context, Intent intent, TWCallback callback);

	public abstract boolean existLogoutAccount();

	public abstract void logoutAccount(Context context, TWCallback callback);

	public abstract boolean existDestroySDKWindow();

	public abstract void destroySDK(Context context, TWCallback callback);

	public abstract void onCreate(Context context);

	public abstract void onPause(Context context);

	public abstract void onResume(Context context);

	public abstract void onStop(Context context);

	public abstract void onDestroy(Context context);

	public abstract void onStart(Context context);

	public abstract void onRestart(Context context);
}
