package com.fendanix.slg;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import standin.SplashAd;

/**
 * Shows the splash ad for the "placementId" extra and finishes when it closes or fails to load.
 */
public class SplashAdShowActivity extends Activity implements SplashAd.Listener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		setContentView(container);
		SplashAd.show(getIntent().getStringExtra("placementId"), container, this);
	}

	@Override
	public void onAdClosed() {
		finish();
	}

	@Override
	public void onAdFailed(String strError) {
		Log.d("SplashAdShowActivity", "splash ad failed: " + strError);
		finish();
	}
}
