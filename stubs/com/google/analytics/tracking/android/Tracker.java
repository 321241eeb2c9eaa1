// Stand-in for the analytics service's tracker (not rebuilt here): logs what it sends.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String appScreen) {
		// Only logs; the SDK dispatches a hit.
		Log.i("Analytics", "view " + appScreen + " sent for " + trackingId);
	}
}
