/* Stand-in for the Wandoujia games SDK, which this machine cannot have: the sign-in listener. */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public interface OnLoginFinishedListener {
	void onLoginFinished(LoginFinishType loginFinishType, UnverifiedPlayer player);
}
