/*
 * Logs interstitial load failures, forwards leave events, and shows the interstitial as soon as it
 * arrives. That makes loading and showing a single step.
 */
package com.cynetia.ads.provider;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class AdmobInterstitialListener implements AdListener {

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		Log.e("Cynetia_Ad", "failed to receive Admob Ad ("+error+")");
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		AdmobAds.listener.onLeave();
	}

	@Override
	public void onPresentScreen(Ad ad) {}

	@Override
	public void onDismissScreen(Ad ad) {}

	@Override
	public void onReceiveAd(Ad ad) {
		// Shows whichever ad AdmobAds.interstitialAd holds now, which a later loadInterstitial
		// call may have replaced.
		AdmobAds.interstitialAd.show();
	}
}
