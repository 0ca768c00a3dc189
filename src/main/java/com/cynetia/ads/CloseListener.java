/*
 * Click handler that finishes the given interstitial activity, closing the ad screen.
 */
package com.cynetia.ads;

import android.view.View;

class CloseListener implements View.OnClickListener {

	final CynetiaInterstitialAd activity;

	CloseListener(CynetiaInterstitialAd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
