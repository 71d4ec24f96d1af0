/*
 * Callback interface with a single Init method carrying a success flag.
 */
package com.qualatec.securitypay.bdpx;

/** Told by BaiduPayer when the Baidu SDK and its ads have inited. */
public interface BaiDuSdkCallBack {
	void Init(boolean initialized);
}
