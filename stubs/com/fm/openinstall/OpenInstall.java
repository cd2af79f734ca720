package com.fm.openinstall;

import android.util.Log;

/**
 * Analytics stand-in: logs the registration it would report.
 */
public class OpenInstall {
	public static void reportRegister() {
		Log.i("OpenInstall", "reportRegister");
	}
}
