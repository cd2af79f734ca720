package standin;

import java.util.UUID;

/**
 * Sign-in stand-in for the XD account service (not rebuilt here): signs a guest in for the device
 * id it is given, with no network, and answers through the callback.
 */
public class SignIn {
	public interface Callback {
		/** strError is null on success, else strId and strToken are null. */
		void onResult(String strId, String strToken, String strError);
	}

	private String mToken;

	/**
	 * The session stays until logout; a sign-in after logout gets a new token.
	 */
	public void login(String strDeviceId, Callback callback) {
		if (strDeviceId == null || strDeviceId.isEmpty()) {
			callback.onResult(null, null, "no device id");
			return;
		}
		if (mToken == null) {
			mToken = UUID.randomUUID().toString();
		}
		callback.onResult("guest-" + strDeviceId, mToken, null);
	}

	public void logout() {
		mToken = null;
	}
}
