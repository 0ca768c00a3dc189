/*
 * Click handler for the image banner; it forwards each tap to ImageAdTask.openClickUrl.
 */
package com.cynetia.ads.provider;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final ImageAdTask adTask;

	BannerClickListener(ImageAdTask adTask) {
		this.adTask = adTask;
	}

	@Override
	public void onClick(View v) {
		adTask.openClickUrl();
	}

}
