/* Stand-in for the Wandoujia games SDK, which this machine cannot have: how a logout ended. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LogoutFinishType {
	LOGOUT
}
