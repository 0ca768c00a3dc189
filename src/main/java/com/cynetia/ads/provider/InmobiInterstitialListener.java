/*
 * Logs interstitial request failures, forwards leave events, and shows the interstitial once its
 * request has loaded.
 */
package com.cynetia.ads.provider;

import android.util.Log;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest.ErrorCode;

class InmobiInterstitialListener implements IMAdInterstitialListener {

	@Override
	public void onAdRequestFailed(IMAdInterstitial adInterstitial, ErrorCode error) {
		Log.e("Cynetia_Ad", "failed to receive InMobi Ad ("+error+")");
	}

	@Override
	public void onShowAdScreen(IMAdInterstitial adInterstitial) {
		
	}

	@Override
	public void onDismissAdScreen(IMAdInterstitial adInterstitial) {
		
	}

	@Override
	public void onLeaveApplication(IMAdInterstitial adInterstitial) {
		InmobiAds.listener.onLeave();
	}

	@Override
	public void onAdRequestLoaded(IMAdInterstitial adInterstitial) {
		// Checks and shows the static InmobiAds.interstitialAd rather than the callback's
		// argument, and only when its state is READY; a later load call changes which ad this is.
		if(IMAdInterstitial.State.READY.equals(InmobiAds.interstitialAd.getState())) {
			InmobiAds.interstitialAd.show();
		}
	}

}
