/*
 * Single callback for every offline SDK answer.
 */
package com.qualatec.twOfflineSdk.callback;

/** Answers of the offline SDK: eventCode 1 init, 2 login, 3 pay, 4 exit; result is a bean as JSON. */
public interface TwOfflineCallback {
	/**
	 * showAdWall also uses this callback, with the ad error code in eventCode.
	 */
	void onResponse(int eventCode, String result);
}
