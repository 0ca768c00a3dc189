/*
 * Reports an app install off the main thread, guarded by flags in SharedPreferences. The first run
 * with a non-empty application ID, the app in the foreground and an active network writes a flag,
 * opens the tracking URL in a browser, then after half a second starts AppTrackingActivity. A
 * later run uses a second preferences file to send the same report, plus the user agent, directly
 * over HTTP, and clears that flag on failure so a later load retries. Setting trackingDone on the
 * owning AdWebView stops further tasks.
 */
package torvozo.android.sdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

class AppTrackingTask extends AsyncTask<Void, Void, Void> {
	PendingIntent browserIntent;
	PendingIntent activityIntent;
	String udid;
	String userAgent;

	final AdWebView adWebView;

	private final String prefsKey = "TorvoZo_AppTracking_Prefs_key";
	private final String backupPrefsKey = "TorvoZo_AppTracking_BackUp_Prefs_key";

	/**
	 * Calling execute here starts the task on creation; AsyncTask requires that call on the main
	 * thread.
	 */
	public AppTrackingTask(AdWebView adWebView) {
		this.adWebView = adWebView;

		execute();
	}

	/**
	 * True only if a process named after this app's package is reported at foreground importance;
	 * a null process list counts as background.
	 */
	private boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) adWebView.context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}

		final String packageName = adWebView.context.getPackageName();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) adWebView.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
			return false;
		}
		return true;
	}

	protected Void doInBackground(Void... params) {
		// With no application ID there is nothing to report, so this web view stops starting
		// tasks.
		if ("".equals(adWebView.applicationId)) {
			adWebView.trackingDone = true;
			return null;
		}

		SharedPreferences prefs = adWebView.context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		String value = prefs.getString(prefsKey, null);

		if (value == null) {
			udid = DeviceId.getUdid(adWebView.context);

			// setup intents
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.adserver.example/apptracking.php" + "?appid="
					+ adWebView.applicationId + "&udid=" + udid));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			browserIntent = PendingIntent.getActivity(adWebView.context, 0, i, 0);

			Intent j = new Intent(adWebView.context, AppTrackingActivity.class);
			j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activityIntent = PendingIntent.getActivity(adWebView.context, 0, j, 0);

			// Returning here leaves the flag unset and trackingDone false, so the next load or ID
			// change retries this path.
			if (!isAppInForeground())
				return null;
			if (!isNetworkAvailable())
				return null;

			// The flag is committed before sending, so this path runs at most once even if the
			// intents fail.
			prefsEditor.putString(prefsKey, "APP_TRACKED");
			prefsEditor.commit();

			try {
				browserIntent.send();
			} catch (CanceledException e) {
			}

			try {
				// Waits 500 ms so the browser is launched before AppTrackingActivity is started.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// just print the exception
				e.printStackTrace();
			}

			try {
				activityIntent.send();
			} catch (CanceledException e) {
			}
		} else {
			SharedPreferences backupPrefs = adWebView.context.getSharedPreferences(backupPrefsKey, Context.MODE_PRIVATE);
			Editor backupPrefsEditor = backupPrefs.edit();
			String valueBackup = backupPrefs.getString(backupPrefsKey, null);

			// After the browser path trackingDone stays false, so the next task lands here and
			// sends the direct report.
			if (valueBackup == null) {
				udid = DeviceId.getUdid(adWebView.context);
				userAgent = adWebView.getUserAgent();

				// save flag
				backupPrefsEditor.putString(backupPrefsKey, "APP_TRACKED");
				backupPrefsEditor.commit();

				// Only a 200 response keeps the flag; any other status or an exception removes it
				// below.
				boolean ok = true;

				// send notify
				try {
					String urlStr = "https://ads.adserver.example/apptracking.php" + "?appid=" + adWebView.applicationId
							+ "&udid=" + udid + "&ua=" + userAgent;
					URL url = new URL(urlStr);

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();
					int response = conn.getResponseCode();
					if (response != HttpURLConnection.HTTP_OK) {
						ok = false;
					}
				} catch (Exception e) {
					ok = false;
				}

				// if fail, reset backup flag
				if (!ok) {
					backupPrefsEditor.remove(backupPrefsKey);
					backupPrefsEditor.commit();
				} else {
					adWebView.trackingDone = true;
				}
			} else {
				// Both flags are present, so nothing is left to report.
				adWebView.trackingDone = true;
			}
		}

		return null;
	}
}
