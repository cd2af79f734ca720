/*
 * Static helpers that describe the device and its default locale, plus registerNotify, which posts
 * the device id, SDKPlugin.mSid and SDKPlugin.Lang as a form to SDKPlugin.mGcmURL. Nothing is
 * stored here; registerNotify reads those SDKPlugin fields when it is called, so whatever they
 * hold at that moment is what the server gets.
 */
package com.fendanix.help;

import android.os.Build;
import android.util.Log;

import com.fendanix.unity_exchange.SDKPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HelpTool {
	public static String GetDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	public static String getCountry() {
		// ISO country code of the default locale, which is empty when that locale has no region,
		// as for a bare "en".
		return Locale.getDefault().getCountry();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Registers this device for push notifications with the game's server at SDKPlugin.mGcmURL.
	 * Does nothing while no URL is set; errors are only logged.
	 */
	public static void registerNotify() {
		// An empty URL turns registration off: no client is built and nothing is logged.
		if (SDKPlugin.mGcmURL.equals("")) {
			return;
		}
		try {
			// The post runs synchronously on the calling thread, which blocks until the server
			// answers or the call fails.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(SDKPlugin.mGcmURL);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("deviceid", SDKPlugin.instance().getDeviceId()));
			nameValuePairs.add(new BasicNameValuePair("serverid", SDKPlugin.mSid));
			nameValuePairs.add(new BasicNameValuePair("lang", SDKPlugin.Lang));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Only the status code is read; the response body is not checked.
			Log.d("HelpTool", "registerNotify: " + httpResponse.getStatusLine().getStatusCode());
		} catch (Exception e) {
			Log.d("HelpTool", "registerNotify failed", e);
		}
	}
}
