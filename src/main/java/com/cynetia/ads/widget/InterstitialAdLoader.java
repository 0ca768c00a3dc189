/*
 * Starts an interstitial ad load through AdLoadTask with the activity and parameter stored at
 * construction; each load call starts a new task.
 */
package com.cynetia.ads.widget;

import android.app.Activity;

import com.cynetia.ads.provider.AdLoadTask;
import com.cynetia.ads.provider.OnAdLeaveListener;
import com.cynetia.ads.types.AdGroup;

public class InterstitialAdLoader {

	private OnAdLeaveListener adListener;
	private Activity activity;
	private String adParam;

	public InterstitialAdLoader(Activity activity, String adParam) {
		this.activity = activity;
		this.adParam = adParam;
	}

	public void load() {
		// Null is passed as the target view, unlike the banner layout, which passes itself.
		new AdLoadTask(activity, adParam, AdGroup.GROUP_INTERSTITIAL, null,
				adListener).execute(new String[0]);
	}

}
