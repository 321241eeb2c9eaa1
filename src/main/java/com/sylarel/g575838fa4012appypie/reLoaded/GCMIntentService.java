/*
 * Handles the push service's two callbacks. A new registration id is rebroadcast as a
 * Constants.ACTION_ON_REGISTERED intent carrying the id under Constants.FIELD_REGISTRATION_ID. A
 * pushed message becomes a notification titled with app_name, and tapping it opens
 * reLoadedActivity.
 */
package com.sylarel.g575838fa4012appypie.reLoaded;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Intent intent = new Intent(Constants.ACTION_ON_REGISTERED);
		intent.putExtra(Constants.FIELD_REGISTRATION_ID, registrationId);
		context.sendBroadcast(intent);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(Constants.FIELD_MESSAGE);
		// Request code 0 and flags 0 make every message reuse one matching PendingIntent for
		// reLoadedActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, reLoadedActivity.class), 0);
		Notification notification = new Notification.Builder(context)
			.setSmallIcon(R.drawable.notifyicon)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(message)
			.setContentIntent(contentIntent)
			.setAutoCancel(true)
			.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is fixed at 0, a new message replaces the previous notification instead
		// of stacking. setAutoCancel removes it once tapped.
		manager.notify(0, notification);
	}
}
