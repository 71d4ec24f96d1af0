/*
 * Result of TwOfflineSDK.set.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageSetCallBack {
	String onSuccess(String key);

	String onError(String key, int errorCode);

	/**
	 * Never called by TwOfflineSdkImpl, which answers only success or error.
	 */
	String onConflict(String key, String localValue, String remoteValue);
}
