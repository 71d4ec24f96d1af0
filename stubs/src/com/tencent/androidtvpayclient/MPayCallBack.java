/* Stand-in for Tencent's TV pay client, which this machine cannot have: the pay callback. */
package com.tencent.androidtvpayclient;

public interface MPayCallBack {
	void onHandlerPayCallBack(int resultcode, String jsondata);
}
