package com.cynetia.ads.provider;

/**
 * Takes callbacks from the Torvozo view. Two of them are left empty.
 */
class TorvozoListener implements torvozo.android.sdk.e {

	@Override
	public void a() {
		
	}
	
	@Override
	public void b() {
	}

	// forwards the leave event to the registered listener
	@Override
	public void c() {
		TorvozoAds.listener.onLeave();
		
	}

	
}
