package com.cynetia.ads.provider;

/**
 * Takes callbacks from the Torvozo view. Two of them are left empty.
 */
class TorvozoListener implements torvozo.android.sdk.AdListener {

	@Override
	public void onLoadStarted() {
		
	}
	
	@Override
	public void onLoadFinished() {
	}

	// forwards the leave event to the registered listener, if any
	@Override
	public void onAdClicked() {
		if(TorvozoAds.listener != null) TorvozoAds.listener.onLeave();
		
	}

	
}
