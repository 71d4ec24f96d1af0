/*
 * Result of TwOfflineSDK.get.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageGetCallBack {
	/**
	 * The returned String is ignored by TwOfflineSdkImpl.
	 */
	String onSuccess(String key, String value);

	String onError(String key, int errorCode);
}
