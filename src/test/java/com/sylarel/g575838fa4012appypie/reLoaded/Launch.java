/*
 * Helpers that drive reLoadedActivity under Robolectric against a local UtilitySoap server.
 * service() starts the server and aims the JVM's HTTP proxy at it, launch() resumes the activity,
 * hostStartedService() hands any queued service intent to GCMIntentService, and waitFor() pumps
 * the main looper until a condition holds. start() calls them in that order, then pauses and stops
 * the activity.
 */
package com.sylarel.g575838fa4012appypie.reLoaded;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import example.apps.UtilitySoap;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start (no test): `mvn test -Dtest=Launch` runs reLoadedActivity against the utility-soap stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static UtilitySoap service() throws Exception {
		UtilitySoap service = new UtilitySoap("stubs/games.properties");
		// These are JVM-wide system properties, so every plain-HTTP request made with
		// HttpURLConnection goes to the server's port, whatever host the URL names. Each later
		// call to service() repoints them to the newer server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
		return service;
	}

	/** Takes reLoadedActivity through create, start and resume, and runs what they posted. */
	static ActivityController<reLoadedActivity> launch() {
		ActivityController<reLoadedActivity> activity = Robolectric.buildActivity(reLoadedActivity.class).create().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Runs the push service that registration started, as Android would. */
	static void hostStartedService() {
		// getNextStartedService removes the intent it returns, so a second call gives null until
		// something calls startService again.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent != null) {
			// create() then startCommand with flags 0 and start id 1 deliver the intent to the
			// service, which dispatches it to onRegistered or onMessage.
			Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		}
	}

	/** Runs the main looper until done holds, 10 s at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give the 10 s ceiling. On timeout the loop just returns, and the
		// caller's own checks report the failure.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		UtilitySoap service = service();
		ActivityController<reLoadedActivity> activity = launch();
		hostStartedService();
		// The activity's own request comes first, so this waits until the registration token
		// upload has also reached the server.
		waitFor(() -> service.calls.stream().anyMatch(call -> call.startsWith("addDeviceGameToken")));
		activity.pause().stop();
	}
}
