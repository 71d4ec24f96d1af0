/* Stand-in for the Duoku (Baidu single-player) SDK, which this machine cannot have: its settings. */
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_PAY
	}
}
