package standin;

import android.util.Log;
import android.view.ViewGroup;

/**
 * Ad stand-in for the splash ad service (not rebuilt here): it has no ads, so it reports the ad
 * closed at once, or failed for an empty placement id.
 */
public class SplashAd {
	public interface Listener {
		void onAdClosed();

		void onAdFailed(String strError);
	}

	public static void show(String placementId, ViewGroup container, Listener listener) {
		Log.i("SplashAd", "splash ad requested for " + placementId);
		if (placementId == null || placementId.isEmpty()) {
			listener.onAdFailed("no placement id");
		} else {
			listener.onAdClosed();
		}
	}
}
