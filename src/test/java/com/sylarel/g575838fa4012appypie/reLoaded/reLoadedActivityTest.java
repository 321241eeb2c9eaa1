/*
 * Robolectric tests for reLoadedActivity and GCMIntentService. Each test starts a fresh
 * UtilitySoap server, then checks outcomes through the messages the stubs log under the TeaLeaf,
 * Ads and Analytics tags, the LOCKVALUE preferences and the calls the server recorded. The tests
 * cover the monetization lock online, offline and for an unknown game, the view tree with the
 * tracking page and banner, the interstitial, analytics, the registration round trip and push
 * notifications.
 */
package com.sylarel.g575838fa4012appypie.reLoaded;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.google.android.gcm.GCMRegistrar;

import example.apps.UtilitySoap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class reLoadedActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private UtilitySoap service;

	@Before
	public void startService() throws Exception {
		// A new server per test starts with an empty calls list and the full games file, and
		// service() moves the proxy to its port.
		service = Launch.service();
	}

	private String storedLock() {
		// Gives null when no lock has been cached, which the unknown-game test relies on.
		return app.getSharedPreferences("LOCKVALUE", Context.MODE_PRIVATE).getString("lock_value", null);
	}

	private static boolean logged(String tag, String message) {
		// Compares whole messages exactly, so a message that merely contains the text does not
		// count.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void onlineTheLockIsStoredAndHandedToTheEngineWithTheAppId() {
		Launch.launch();
		// The lock served online is passed to startGame and also cached under lock_value for later
		// offline launches.
		assertTrue(logged("TeaLeaf", "startGame appID=575838fa4012 lock=1"));
		assertEquals("1", storedLock());
	}

	@Test
	public void offlineTheStoredLockIsUsedAndTheServiceNotAsked() {
		app.getSharedPreferences("LOCKVALUE", Context.MODE_PRIVATE).edit().putString("lock_value", "7").commit();
		// With no active network, the activity must fall back to the cached value 7.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Launch.launch();
		assertTrue(logged("TeaLeaf", "startGame appID=575838fa4012 lock=7"));
		// The server recorded no request at all during the offline launch.
		assertTrue(service.calls.isEmpty());
	}

	@Test
	public void anUnknownGameGivesLockZeroAndStoresNothing() {
		// With games emptied, the server answers getGameMonetizationLock with a SOAP fault. The
		// activity then starts with lock 0 and caches nothing.
		service.games.clear();
		Launch.launch();
		assertTrue(logged("TeaLeaf", "startGame appID=575838fa4012 lock=0"));
		assertNull(storedLock());
	}

	@Test
	public void theTrackingPageAndTheBannerAreAtTheBottomOfTheShownRoot() {
		ViewGroup content = Launch.launch().get().findViewById(android.R.id.content);
		// startGame's setContentView makes the RelativeLayout the single child of
		// android.R.id.content, with the WebView at index 0 and the AdView at index 1.
		RelativeLayout root = (RelativeLayout) content.getChildAt(0);
		WebView page = (WebView) root.getChildAt(0);
		assertEquals("file:///android_asset/resources/piwik_native.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		AdView banner = (AdView) root.getChildAt(1);
		// getRule returns 0 when a rule is absent, so any other value means the banner is pinned
		// to the bottom.
		assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(logged("Ads", "banner loaded for ad-unit-575838fa4012"));
	}

	@Test
	public void theReceivedInterstitialIsShown() {
		Launch.launch();
		// The stub's show() logs only after its posted receive callback has run, so this log also
		// shows that launch() delivered the load result.
		assertTrue(logged("Ads", "interstitial shown for ad-unit-575838fa4012"));
	}

	@Test
	public void theAppNameViewIsSentOnStartAndTheStopOnStop() {
		// pause and stop are needed for the stop log, while the view log is already written during
		// launch.
		Launch.launch().pause().stop();
		assertTrue(logged("Analytics", "view reLoaded sent for UA-575838-1"));
		assertTrue(logged("Analytics", "activity stopped: reLoadedActivity"));
	}

	@Test
	public void aNewRegistrationIdReachesTheServiceAndALaterLaunchResendsIt() throws Exception {
		Launch.launch();
		Launch.hostStartedService();
		// Call 0 comes from the launch itself, so waiting for more than one call waits for the
		// token upload at index 1.
		Launch.waitFor(() -> service.calls.size() > 1);
		// The expected token is read back from GCMRegistrar after the service stored it, and
		// deviceId is expected empty.
		String call = "addDeviceGameToken {deviceToken=" + GCMRegistrar.getRegistrationId(app) + ", gameId=575838fa4012, deviceType=Android, deviceId=}";
		assertEquals(call, service.calls.get(1));
		Launch.launch();
		// With an id already stored, the second launch starts no registration service, yet the
		// same upload still arrives as call 3 after that launch's own call 2.
		assertNull(shadowOf(app).getNextStartedService());
		Launch.waitFor(() -> service.calls.size() > 3);
		assertEquals(call, service.calls.get(3));
	}

	@Test
	public void aPushMessageShowsAsANotificationThatOpensTheActivity() throws Exception {
		// This action is the one GCMBaseIntentService routes to onMessage; the service is only
		// queued here and runs in hostStartedService.
		app.startService(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, GCMIntentService.class).putExtra(Constants.FIELD_MESSAGE, "Level 2 is open"));
		Launch.hostStartedService();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		Launch.waitFor(() -> shadowOf(manager).size() > 0);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("reLoaded", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Level 2 is open", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.notifyicon, notification.getSmallIcon().getResId());
		// The content PendingIntent's saved intent names reLoadedActivity, so tapping the
		// notification opens it.
		assertEquals(reLoadedActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
