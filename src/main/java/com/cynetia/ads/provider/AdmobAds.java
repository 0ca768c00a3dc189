/*
 * Creates banners and loads interstitials with the com.google.ads SDK. Both methods overwrite the
 * static listener, and loadInterstitial also overwrites interstitialAd. The listener classes read
 * these fields, so the values from the most recent call are the ones used.
 */
package com.cynetia.ads.provider;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class AdmobAds {
	static InterstitialAd interstitialAd;
	static OnAdLeaveListener listener;

	public static AdView createBanner(Activity activity, String partnerId, OnAdLeaveListener listener) {
		AdmobAds.listener = listener;
		AdView adView = new AdView(activity, AdSize.BANNER, partnerId);
		AdRequest adRequest = new AdRequest();

		adView.loadAd(adRequest);
		adView.setAdListener(new AdmobBannerListener());

		return adView;
	}

	public static void loadInterstitial(Activity activity, String partnerId, OnAdLeaveListener listener) {
		AdmobAds.listener = listener;
		interstitialAd = new InterstitialAd(activity, partnerId);

		AdRequest adRequest = new AdRequest();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdmobInterstitialListener());
	}
}
