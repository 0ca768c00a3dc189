/*
 * Click handler for the interstitial image; it forwards each tap to ImageAdTask.openClickUrl.
 */
package com.cynetia.ads.provider;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImageAdTask adTask;

	ImageClickListener(ImageAdTask adTask) {
		this.adTask = adTask;
	}

	@Override
	public void onClick(View v) {
		adTask.openClickUrl();
	}

}
