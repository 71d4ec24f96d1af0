/*
 * Callback a channel adapter uses to answer the game.
 */
package com.tw.FenreVex.callback;

/**
 * Answers of the online SDK: eventCode 1 init, 2 login, 3 pay, 4 exit, 5 logout, 6 user centre,
 * 7 BBS, 8 floating window; data is JSON whose "code" is "01" for success.
 */
public interface TWCallback {
	/**
	 * CallBackUtil is the one place that builds each event code and its JSON.
	 */
	void responseData(int eventCode, String data);
}
