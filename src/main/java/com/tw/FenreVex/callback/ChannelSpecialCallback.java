/*
 * Receives reports a channel makes on its own.
 */
package com.tw.FenreVex.callback;

/** What a channel reports on its own, outside a call of the game: logout, switch account and others. */
public abstract class ChannelSpecialCallback {
	public abstract void logoutAccount(int code, String message);

	public abstract void otherHandler(int code, String message);

	/**
	 * CallBackUtil sends account switches here with code 2 and the login JSON as the message.
	 */
	public abstract void switchAccount(int code, String message);
}
