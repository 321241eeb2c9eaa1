// Stand-in for the ad service's banner (not rebuilt here): a blank view that logs its loads.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	/**
	 * Only logs here; the SDK fetches and displays an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loaded for " + adUnitId);
	}
}
