// Stand-in for the push service's registrar (not rebuilt here): register makes a new id and hands it,
// as the push service would, to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";

	/**
	 * Checks nothing; the library throws on unsupported devices or manifests.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, 0).getString("regId", "");
	}

	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences(PREFERENCES, 0).edit().putString("regId", regId).commit();
	}

	/**
	 * Makes a random id locally instead of asking the push service.
	 */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(GCMBaseIntentService.REGISTRATION);
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		intent.putExtra("registration_id", UUID.randomUUID().toString());
		context.startService(intent);
	}
}
