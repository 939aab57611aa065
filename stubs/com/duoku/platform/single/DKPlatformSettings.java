package com.duoku.platform.single;

/** Stand-in for Baidu's single-player game SDK (see DKPlatform). */
public class DKPlatformSettings {
	public enum SdkMode {
		SDK_PAY
	}
}
