package com.bytedance.applog;

import android.util.Log;

/**
 * Analytics stand-in: logs the registration event it would report.
 */
public class GameReportHelper {
	public static void onEventRegister(String method, boolean success) {
		Log.i("GameReportHelper", "register method=" + method + " success=" + success);
	}
}
