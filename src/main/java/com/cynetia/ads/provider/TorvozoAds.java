/*
 * Builds a 320x50 image banner view from the torvozo SDK and registers a TorvozoListener on it.
 * When the ad is clicked, that listener forwards the event to the stored OnAdLeaveListener.
 */
package com.cynetia.ads.provider;

import android.app.Activity;
import android.widget.RelativeLayout;

import torvozo.android.sdk.BCADAdView;

/**
 * Keeps one static listener, which the latest createTorvozoBanner call replaces.
 */
public class TorvozoAds {

	/**
	 * Read by TorvozoListener, which null-checks it before calling onLeave.
	 */
	static OnAdLeaveListener listener;

	public static RelativeLayout createTorvozoBanner(Activity activity, String partnerId, OnAdLeaveListener listener) {

		TorvozoAds.listener = listener;

		// The Torvozo view sits in a full-size wrapper, centred horizontally.
		RelativeLayout contentLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(cp);
        contentLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);

		BCADAdView adView = new BCADAdView(activity, torvozo.android.sdk.AdType.BCAD_TYPE_IMAGE, torvozo.android.sdk.AdSize.BCAD_SIZE_320x50);
		// The partner id is set as a field after construction and before the view is added or
		// given its listener.
		adView.partnerId = partnerId;

		contentLayout.addView(adView);
		adView.setListener(new TorvozoListener());

		return contentLayout;
	}

}
