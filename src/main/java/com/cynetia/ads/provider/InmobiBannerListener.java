/*
 * Logs banner request failures and forwards leave events to InmobiAds.listener. Both InmobiAds
 * methods set that field before this listener is attached. Other callbacks do nothing.
 */
package com.cynetia.ads.provider;

import android.util.Log;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest.ErrorCode;
import com.inmobi.androidsdk.IMAdView;

class InmobiBannerListener implements IMAdListener {

	@Override
	public void onAdRequestCompleted(IMAdView mAdView) {}

	@Override
	public void onAdRequestFailed(IMAdView mAdView, ErrorCode error)   {
		Log.e("Cynetia_Ad", "failed to receive InMobi Ad ("+error+")");
		
	}

	@Override
	public void onDismissAdScreen(IMAdView mAdView) {
	}

	@Override
	public void onLeaveApplication(IMAdView mAdView) {
		InmobiAds.listener.onLeave();
	}

	@Override
	public void onShowAdScreen(IMAdView mAdView) {}
}
