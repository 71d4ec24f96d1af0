/*
 * Static holder of the channel settings, shared by every request form. It is filled in one step by
 * Tools.getAppSetBean, and each getter answers null until then.
 */
package com.tw.FenreVex.bean;

/** The channel's settings from twonlinepay.xml and the game's account key, filled by Tools.getAppSetBean. */
public class AppSetBean {
	private static String accountKey;
	private static String channelId;
	private static String channelAppId;
	private static String channelAppKey;

	/**
	 * Overwrites all four values together, so a later call replaces the earlier settings
	 * completely.
	 */
	public static void fill(String accountKey, String channelId, String channelAppId, String channelAppKey) {
		AppSetBean.accountKey = accountKey;
		AppSetBean.channelId = channelId;
		AppSetBean.channelAppId = channelAppId;
		AppSetBean.channelAppKey = channelAppKey;
	}

	/**
	 * Sent as appId in the order, login and terminal forms.
	 */
	public static String getAccountKey() {
		return accountKey;
	}

	public static String getChannelId() {
		return channelId;
	}

	/**
	 * Comes from the config element spelled chanelAppid, as the key comes from chanelAppkey.
	 */
	public static String getChannelAppId() {
		return channelAppId;
	}

	public static String getChannelAppKey() {
		return channelAppKey;
	}
}
