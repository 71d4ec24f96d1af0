/* Stand-in for Tencent's TV pay client, which this machine cannot have: the sign-in callback. */
package com.tencent.androidtvpayclient;

public interface MLoginCallBack {
	void onHandlerLoginCallBack(int resultcode, String jsondata);
}
