package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the app's push server which GCM id this device has.
 */
public final class ServerUtilities {

	static final String SERVER_URL = "http://push.example";

	/**
	 * Returns whether the server took the id, and marks the device registered there if it did.
	 */
	public static boolean register(Context context, String regId) {
		boolean registered = post(SERVER_URL + "/register", regId);
		GCMRegistrar.setRegisteredOnServer(context, registered);
		return registered;
	}

	public static void unregister(Context context, String regId) {
		post(SERVER_URL + "/unregister", regId);
		GCMRegistrar.setRegisteredOnServer(context, false);
	}

	private static boolean post(String url, String regId) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("regId", regId));
		String result = HttpUtils.postForm(url, params);
		return result != null && result.indexOf("true") != -1;
	}
}
