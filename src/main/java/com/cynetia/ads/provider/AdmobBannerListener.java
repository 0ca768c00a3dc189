/*
 * Logs banner load failures and forwards leave events to AdmobAds.listener, which the AdmobAds
 * methods set before attaching this listener.
 */
package com.cynetia.ads.provider;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class AdmobBannerListener implements AdListener {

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
	public void onReceiveAd(Ad ad) {}
	
}
