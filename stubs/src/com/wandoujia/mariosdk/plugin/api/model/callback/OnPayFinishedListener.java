/* Stand-in for the Wandoujia games SDK, which this machine cannot have: the pay listener. */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

public interface OnPayFinishedListener {
	void onPaySuccess(PayResult payResult);

	void onPayFail(PayResult payResult);
}
