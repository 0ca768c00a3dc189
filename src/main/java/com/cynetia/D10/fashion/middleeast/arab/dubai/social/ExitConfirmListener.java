/*
 * Click handler for the first exit prompt: it records that the prompt was shown, closes the dialog
 * and finishes the Activity.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {

	private final Context context;
	
	private final AlertDialog dialog;
	
	ExitConfirmListener(Context context, AlertDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences preferences = context.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// With this flag set, MessageUtils.showExitDialog skips the first prompt on later exits.
		// commit writes synchronously before the screen finishes.
		editor.putBoolean("preferenceExitFirstAlert", true);
		editor.commit();
		
		if (dialog != null) {
			dialog.dismiss();
		}
		
		((Activity) context).finish();
	}

}
