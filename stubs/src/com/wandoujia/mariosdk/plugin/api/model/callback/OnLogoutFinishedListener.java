/* Stand-in for the Wandoujia games SDK, which this machine cannot have: the logout listener. */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
	void onLoginFinished(LogoutFinishType logoutFinishType);
}
