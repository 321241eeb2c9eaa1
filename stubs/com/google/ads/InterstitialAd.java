// Stand-in for the ad service's interstitial (not rebuilt here): a load answers later with a blank ad.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String adUnitId;
	private AdListener listener;
	private boolean received;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Always succeeds on the next main-looper pass and never calls onFailedToReceiveAd, as the
		// SDK can.
		new Handler(Looper.getMainLooper()).post(() -> {
			received = true;
			if (listener != null) {
				listener.onReceiveAd(this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (received) {
			Log.i("Ads", "interstitial shown for " + adUnitId);
		}
	}
}
