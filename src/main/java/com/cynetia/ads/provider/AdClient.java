package com.cynetia.ads.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Client of the ad server: the config of a group key names the ad network and its key, and the
 * Cynetia network's own banner is an image fetched by its key.
 */
public class AdClient {

	public static final String KEY_AD_KEY = "adKey";
	public static final String KEY_AD_TYPE = "adType";

	private static final String SERVER = "http://c.ads.example";

	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The config for groupKey, holding whichever of KEY_AD_KEY and KEY_AD_TYPE the server gave;
	 * null when it could not be fetched.
	 */
	public static HashMap fetchAdInfo(String groupKey) {
		try {
			JSONObject json = new JSONObject(new String(fetch("/getAdInfo?gk=" + URLEncoder.encode(groupKey, "UTF-8")), "UTF-8"));
			HashMap info = new HashMap();
			for (String key : new String[] { KEY_AD_KEY, KEY_AD_TYPE }) {
				if (json.has(key)) {
					info.put(key, json.getString(key));
				}
			}
			return info;
		} catch (IOException e) {
			Log.e("Cynetia_Ad", "fetchAdInfo: " + e);
		} catch (JSONException e) {
			Log.e("Cynetia_Ad", "fetchAdInfo: " + e);
		}
		return null;
	}

	public static Bitmap fetchBitmap(String adKey) throws IOException {
		byte[] data = fetch("/getAdImage?key=" + URLEncoder.encode(adKey, "UTF-8"));
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] fetch(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
