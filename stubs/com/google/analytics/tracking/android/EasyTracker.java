// Stand-in for the analytics service's SDK (not rebuilt here): logs what it sends.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	public static EasyTracker getInstance() {
		// A new instance each call, unlike the SDK's singleton.
		return new EasyTracker();
	}

	public void activityStop(Activity activity) {
		Log.i("Analytics", "activity stopped: " + activity.getLocalClassName());
	}
}
