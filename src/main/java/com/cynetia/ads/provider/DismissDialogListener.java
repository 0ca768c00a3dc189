/*
 * Close-button handler that dismisses the task's interstitial dialog only when it exists and is
 * showing.
 */
package com.cynetia.ads.provider;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final ImageAdTask adTask;

	DismissDialogListener(ImageAdTask adTask) {
		this.adTask = adTask;
	}

	@Override
	public void onClick(View v) {
		if(adTask.dialog != null && adTask.dialog.isShowing()) {
			adTask.dialog.dismiss();
		}
	}

}
