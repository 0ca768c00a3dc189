package com.cynetia.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cynetia.ads.provider.ImageAdTask;
import com.cynetia.ads.types.AdGroup;

/**
 * Loads the interstitial activity's picture through ImageAdTask's fetch and puts it on the
 * activity's image. No bitmap leaves the image empty.
 */
class InterstitialImageTask extends ImageAdTask {

	final ImageView adImage;

	InterstitialImageTask(CynetiaInterstitialAd activity, String groupKey, String adKey, ImageView adImage) {
		super(activity, groupKey, adKey, AdGroup.GROUP_INTERSTITIAL, null, null);
		this.adImage = adImage;
	}

	@Override
	protected void showBitmap(Bitmap bitmap) {
		if(bitmap != null) adImage.setImageBitmap(bitmap);
	}
}
