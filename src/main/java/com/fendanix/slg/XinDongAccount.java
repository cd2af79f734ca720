package com.fendanix.slg;

import com.fendanix.unity_exchange.SDKPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SignIn;

/**
 * The XD account of the activity. Each sign-in result goes to Unity through SDKPlugin.xdCallBack.
 */
public class XinDongAccount {
	private final SignIn mSignIn = new SignIn();
	private String mAccountInfo = "";

	/**
	 * The signed-in account as the JSON given to Unity, or "" while nobody is signed in.
	 */
	public String getInitAccountInfo() {
		return mAccountInfo;
	}

	public void xdLogin() {
		mSignIn.login(SDKPlugin.instance().getDeviceId(), (strId, strToken, strError) -> {
			JSONObject result = new JSONObject();
			try {
				if (strError == null) {
					result.put("code", 0).put("id", strId).put("token", strToken);
				} else {
					result.put("code", 1).put("msg", strError);
				}
			} catch (JSONException e) {
			}
			String strResult = result.toString();
			mAccountInfo = strError == null ? strResult : "";
			SDKPlugin.instance().xdCallBack(strResult);
		});
	}

	public void xdChangeLogin() {
		mSignIn.logout();
		mAccountInfo = "";
		xdLogin();
	}
}
