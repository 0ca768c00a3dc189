/*
 * Click handler that closes the given dialog, if there is one, and then finishes the host screen;
 * the context must be an Activity or the cast throws.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class DismissListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private final Context context;
	
	DismissListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		((Activity) context).finish();
	}
}
