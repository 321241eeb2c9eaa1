/*
 * Shared constants for GCM registration: the broadcast action and extras that carry a registration
 * id, the sender id and the log tag used by reLoadedActivity.
 */
package com.sylarel.g575838fa4012appypie.reLoaded;

public abstract class Constants {

	// Broadcast action that carries a new registration id to the main activity.
	public static final String ACTION_ON_REGISTERED = "com.sqisland.android.gcm_client.ON_REGISTERED";

	// Field that holds the message.
	public static final String FIELD_MESSAGE = "msg";

	// Intent extra that holds the registration id.
	public static final String FIELD_REGISTRATION_ID = "registration_id";

	/**
	 * Sender id given to GCMRegistrar.register; reLoadedActivity sets up GCM, ads and the game
	 * only when this is non-null, which a constant always is.
	 */
	static final String SENDER_ID = "755323621607";

	// Tag used on log messages.
	public static final String TAG = "sqisland";
	
}
