package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

/**
 * The exit dialog's go button: canShow opens the app's store page to rate it, otherwise the app's
 * page to like it. Either prompt is marked done, so it is not offered again.
 */
class ExitGoListener implements View.OnClickListener {

	private final boolean canShow;

	private final Context context;

	private final AlertDialog dialog;

	ExitGoListener(boolean canShow, Context context, AlertDialog dialog) {
		this.canShow = canShow;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String link = canShow ? "market://details?id=" + context.getPackageName() : context.getString(R.string.facebook_page);
		context.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE).edit()
				.putBoolean(canShow ? "preferenceGooglePlayScore" : "preferenceFacebookLike", true).commit();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

		if (dialog != null) {
			dialog.dismiss();
		}
		((Activity) context).finish();
	}
}
