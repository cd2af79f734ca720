package com.feiyu.youli.android.api;

import android.content.Context;
import android.provider.Settings;

/**
 * Replacement for the FY SDK's data class: the device id is the device's ANDROID_ID, null when
 * the device has none.
 */
public class FYData {
	private static final FYData sInstance = new FYData();

	public static FYData getInstance() {
		return sInstance;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
