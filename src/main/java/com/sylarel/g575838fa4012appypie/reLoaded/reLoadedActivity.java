/*
 * Game launcher activity that reads an app id from manifest meta-data, fetches a comma-separated
 * "lock,adId,gaId" config from a SOAP service and caches the lock for offline starts. It then sets
 * up analytics, GCM registration, a hidden tracking web view, banner and interstitial ads, and
 * finally hands the lock to startGame. Registration ids reach the server through
 * SendRegistrationIdTask, either at startup if already registered or from GCMReceiver, which
 * listens only between onResume and onPause. The static block relaxes StrictMode so that the
 * blocking SOAP call in onCreate can run on the UI thread.
 */
package com.sylarel.g575838fa4012appypie.reLoaded;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;
import com.tealeaf.TeaLeaf;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class reLoadedActivity extends TeaLeaf
{
	private final String SOAP_ACTION = "http://schemas.xmlsoap.org/wsdl/";
	private final String NAMESPACE = "http://apps.example/services/utility-soap/";
	private final String URL = "http://apps.example/services/utility-soap/";
	/**
	 * Filled from the "appID" meta-data in onCreate and stays "" if that lookup fails;
	 * SendRegistrationIdTask sends it as gameId.
	 */
	public static String myApiKey;
	Tracker mGaTracker;
	GoogleAnalytics mGaInstance;
	private GCMReceiver mGCMReceiver;
	private IntentFilter mOnRegisteredFilter;
	private InterstitialAd interstitial;
	/**
	 * Reused request for the interstitial only; the banner builds its own.
	 */
	private AdRequest req = new AdRequest();

	static {
		// Network calls are made on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		myApiKey = "";
	}

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		 
		SharedPreferences preference = getSharedPreferences("LOCKVALUE", MODE_PRIVATE);
		// Only logged; the lock that reaches startGame is worked out further down.
		String locked_value=preference.getString("lock_value", "0");
		Log.e("locked value>>>>>>>>>>>>>>>>>>>", locked_value);
		// ----- Create the root view that will store the application's views ------
		View root = LayoutInflater.from(this).inflate(R.layout.main, null);
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// A missing meta-data bundle makes this throw NullPointerException, caught below, so
			// myApiKey keeps its previous value.
			myApiKey = bundle.getString("appID");
		}catch (PackageManager.NameNotFoundException e)
		{
			Log.e("error", "Failed to load meta-data, NameNotFound: " + e.getMessage());
		}catch (NullPointerException e) 
		{
			Log.e("error", "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		// Fallbacks used when the fetch or parsing fails: lock "0", and empty ad and analytics
		// ids.
		String lock = "0";
		String adId = "";
		String gaId = "";
		try {
			SharedPreferences settings = getSharedPreferences("LOCKVALUE", MODE_PRIVATE);  	          
			 
			if(isNetworkAvailable(getApplicationContext())){
				// On failure webServiceCall returns "0", so the split gives ["0"] and reading
				// index 2 throws; the catch then leaves lock "0", both ids empty and the cache
				// unchanged. A reply of "1,A,G" gives lock "1", adId "A" and gaId "G".
				lock = webServiceCall(myApiKey, "getGameMonetizationLock");
				// Response is "lock,adId,gaId"
				String[] responseValue=lock.split(",");
				lock=responseValue[0];
				gaId=responseValue[2];
				adId=responseValue[1];
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("lock_value", lock);
				editor.commit();
			}else{
				// Offline starts reuse the last cached lock, or "0" if none was ever stored.
				lock=settings.getString("lock_value", "0");
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
		mGaInstance = GoogleAnalytics.getInstance(this);
		// gaId may still be empty here if the config fetch failed.
		mGaTracker = mGaInstance.getTracker(gaId);
		}catch(Exception e){
			e.printStackTrace();
		}
		mGCMReceiver = new GCMReceiver();
		mOnRegisteredFilter = new IntentFilter();
		mOnRegisteredFilter.addAction(Constants.ACTION_ON_REGISTERED);

		if (Constants.SENDER_ID != null) {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);

			// An empty string means this device has no GCM registration yet.
			final String regId = GCMRegistrar.getRegistrationId(this);
			// Device is already registered on GCM, so send the id to the server again.
			if (!regId.equals("")) {
				sendIdToServer(regId);
			}
			// Device is not registered.
			else {
				// The new id is not returned here; it is expected later through the
				// ACTION_ON_REGISTERED broadcast, which GCMReceiver forwards to the server.
				GCMRegistrar.register(this, Constants.SENDER_ID);
			}
			 
			// Requires the root of the main layout to be a RelativeLayout, and this cast sits
			// outside the try below.
			RelativeLayout rootLayout = (RelativeLayout) root;
			try 
			{
				// A 0x0 size keeps the page invisible while its JavaScript still runs.
				RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(0, 0);
				webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				// Zero-sized web view that loads the local tracking page
				WebView piwik_web_view = new WebView(getApplicationContext());
				piwik_web_view.getSettings().setJavaScriptEnabled(true);
				piwik_web_view.loadUrl("file:///android_asset/resources/piwik_native.html"); 
				rootLayout.addView(piwik_web_view, webViewParams);

				RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);			
				AdView adView = new AdView(this, AdSize.SMART_BANNER, adId);
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);
				rootLayout.addView(adView, adViewParams);

				// Loading is asynchronous, so the displayInterstitial call right after may find
				// nothing ready; onReceiveAd in adlist shows the ad once it arrives.
				interstitial = new InterstitialAd(this, adId);
				interstitial.loadAd(req);
				interstitial.setAdListener(adlist);
				displayInterstitial();


			} catch (Exception e) {
				Log.d ("Outter Exception Message", e.toString()); 
			}
			try {

				// Runs only inside the SENDER_ID branch, and gets the lock from the config fetch
				// or the cache.
				startGame(root, myApiKey, lock);
			}catch (Exception e) {

				e.printStackTrace();
			}


		}
	}
	private void initializeGATracker(String gaId) {
		if(gaId != null && gaId.trim().length()>1)
		{
		}
	}
	/**
	 * Only onReceiveAd acts: it shows the interstitial as soon as it has loaded.
	 */
	private AdListener adlist =  new AdListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			Log.d("OnReceive", "Received ad");
			Log.d("Inter output", interstitial.toString());
			displayInterstitial();
			Log.d("display","display ad");
		}

		@Override
		public void onPresentScreen(Ad ad) {

		}

		@Override
		public void onLeaveApplication(Ad ad) {

		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

		}

		@Override
		public void onDismissScreen(Ad ad) {

		}
	};



	private void sendIdToServer(String newRegId) {
		new SendRegistrationIdTask(newRegId).execute();
	}

	/**
	 * Sends one registration id to the server off the UI thread; every path in doInBackground
	 * returns null, so onPostExecute logs the null case.
	 */
	private final class SendRegistrationIdTask extends AsyncTask<String, Void, HttpResponse> {
		private String mRegId;

		public SendRegistrationIdTask(String regId) {
			mRegId = regId;
		}

		@Override
		protected HttpResponse doInBackground(String... params) {
			try {						
				// The device identifier sent next to the GCM token.
				String deviceUUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);     
				String METHOD_NAME = "addDeviceGameToken";
				SoapObject request = new SoapObject("http://apps.example/services/utility-soap", METHOD_NAME);
				AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport("http://apps.example/services/utility-soap");
				request.addProperty("deviceToken",mRegId);
				request.addProperty("gameId",myApiKey);
				request.addProperty("deviceType","Android");
				request.addProperty("deviceId",deviceUUID);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);						
				envelope.setOutputSoapObject(request);						
				androidHttpTransport.call(SOAP_ACTION, envelope);						
				// If the body is not a SoapObject, the cast throws and the catch below prints it.
				SoapObject  resultsRequestSOAP = (SoapObject) envelope.bodyIn;
				System.out.println("SOAP Result="+resultsRequestSOAP.toString());
			}
			catch (Exception e) {
				System.out.println("Exception SOAP-:"+e.getMessage());						
			}
			return null;

		}

		@Override
		protected void onPostExecute(HttpResponse res) {
			if (res == null) {
				Log.e(Constants.TAG, "HttpResponse is null");
			}
			else {
				StatusLine status = res.getStatusLine();
				if (status.getStatusCode() != 200) {
					Log.e(Constants.TAG, "Status: " + status.getStatusCode());
				}
			}
		}
	}

	private class GCMReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// May be null if the broadcast lacks the extra; it is forwarded as-is.
			String regId = intent.getStringExtra(Constants.FIELD_REGISTRATION_ID);
			sendIdToServer(regId);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with unregisterReceiver in onPause, so broadcasts are received only while the
		// activity is in the foreground.
		registerReceiver(mGCMReceiver, mOnRegisteredFilter);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(mGCMReceiver);
	}

	@Override 
	public void onStart() 
	{
		super.onStart();
		// Null when GoogleAnalytics setup threw in onCreate.
		if (mGaTracker != null) {
			mGaTracker.sendView(getApplicationContext().getString(R.string.app_name));
		}
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	private void displayInterstitial(){
		try {

			interstitial.show();
		} catch (Exception e) {
			Log.d("Display error",e.toString());
		}



	}

	/**
	 * Calls methodName with type "Android" and gameId and returns the reply's string form. Any
	 * failure returns "0", which callers cannot tell apart from a real "0" reply.
	 */
	private String webServiceCall(String mainAppId, String methodName) {
		String temp = "0";
		try {
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(URL);
			request.addProperty("type","Android");
			request.addProperty("gameId",mainAppId);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);						
			envelope.dotNet=false; 
			envelope.setOutputSoapObject(request);						
			androidHttpTransport.call(SOAP_ACTION, envelope);						
			Object result = envelope.getResponse();
			temp = result.toString();
			Log.e("lock response=>>>>>>>>>>>>>>>>>>>>>>>>>>>>.>>", temp);
		}catch(Exception e){
			System.out.println("raw>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+e.toString());
		}
		return temp;
	}
	/**
	 * True only when an active network exists, is available and is connected; no active network
	 * gives false.
	 */
	private	boolean isNetworkAvailable(Context context){
		//First of all we check if there are any means to do networking
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// if it exists and it is available for use...
		if (networkInfo != null && networkInfo.isAvailable()){
			// If it is connected
			return networkInfo.isConnected();
		} else {
			return false;
		}
	}
}
