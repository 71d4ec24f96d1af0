/* Stand-in for the Duoku (Baidu single-player) SDK, which this machine cannot have: its callback. */
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String response);
}
