/*
 * Reads whether a channel account is logged in, as kept by PaySettings.
 */
package com.qualatec.securitypay;

public class MobilePayerImpl {
	public static boolean isThirdPartAccoutLogined() {
		// This is false until some code calls setThirdPartLogined(true).
		return PaySettings.getInstance().isThirdPartLogined();
	}
}
