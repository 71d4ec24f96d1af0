/*
 * Result of Tools.post.
 */
package com.tw.FenreVex.callback;

/** The pay server's answer body, or null when the call failed. */
public interface MyCallBack {
	/**
	 * Called on the main thread with the answer body as a String.
	 */
	void responseData(Object msg);
}
