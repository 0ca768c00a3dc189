/*
 * Loads an image ad bitmap by adKey off the UI thread, then shows it on the UI thread. For
 * GROUP_320_50 it becomes a full-width banner added to adLayout; for GROUP_INTERSTITIAL it appears
 * in a dialog. Taps on the image go through BannerClickListener or ImageClickListener to
 * openClickUrl. The close button uses DismissDialogListener, which reads the package-private
 * dialog field.
 */
package com.cynetia.ads.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynetia.ads.types.AdGroup;
import com.cynetia.ads.widget.CynetiaAdLayout;

import java.io.IOException;
import java.io.InputStream;

public class ImageAdTask extends AsyncTask{
	
	private ImageView imageView;
	private LinearLayout layout;
	/**
	 * Created at most once per task by showInterstitial and read by DismissDialogListener.
	 */
	AlertDialog dialog;
	
	/**
	 * Read only on the banner path, so it may be null for interstitials.
	 */
	CynetiaAdLayout adLayout;
	
    private String groupKey;
    private String adKey;
    private AdGroup adGroup;
    private OnAdLeaveListener listener;
	
	private Activity activity;
	
	public ImageAdTask(Activity activity, String groupKey, String adKey, AdGroup adGroup, CynetiaAdLayout adLayout, OnAdLeaveListener listener) {
		this.activity = activity;
		this.groupKey = groupKey;
		this.adKey = adKey;
		this.adGroup = adGroup;
		this.adLayout = adLayout;
		this.listener = listener;
	}
	
	/**
	 * Notifies the leave listener, if one is set, before opening the browser. groupKey must be
	 * non-null, because String.replace rejects a null replacement.
	 */
	void openClickUrl() {
		
		if(listener != null) listener.onLeave();
		
		String clickUrl =  "http://c.ads.example/clickAd?gk={gk}&browser=app_android";
		clickUrl = clickUrl.replace("{gk}", groupKey);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
		activity.startActivity(intent);
	}
	
	private void showInterstitial(Bitmap bitmap) {

		layout = new LinearLayout(activity);
		
		// The usable area is the screen minus 60 pixels across and 110 down; on a 480x800 screen
		// that is 420x690.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth() - 60;
		int height = activity.getWindowManager().getDefaultDisplay().getHeight() - 110;
		// scale the image to fit the available area, keeping its aspect ratio
		int newHeight = (bitmap.getHeight() * width) / bitmap.getWidth();
		// Example with a 420x690 area: a 300x250 bitmap gives newHeight 350, which fits, so the
		// size is 420x350. A 200x600 bitmap gives 1260, which is too tall, so the width becomes
		// 230 at height 690. Integer division truncates.
		if(newHeight > height) {
			width = (bitmap.getWidth() *  height)/ bitmap.getHeight();
		} else {
			height = newHeight;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp);
		layout.setGravity(android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);
		layout.setPadding(20, 20, 20, 20);

		RelativeLayout contentLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(
				width,
				height);
		contentLayout.setLayoutParams(cp);
		contentLayout.setPadding(6, 0, 6, 0);
		contentLayout.setBackgroundColor(Color.WHITE);

		imageView = new ImageView(activity);
		RelativeLayout.LayoutParams lpi = new RelativeLayout.LayoutParams(
				width,
				height);
		lpi.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setId(3);
		imageView.setLayoutParams(lpi);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new ImageClickListener(this));

		ImageView closeBtn = new ImageView(activity);
		final int CLOSE_SIZE = 60;
		RelativeLayout.LayoutParams lpbtn = new RelativeLayout.LayoutParams(
				CLOSE_SIZE,
				CLOSE_SIZE);
		lpbtn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lpbtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeBtn.setId(4);
		closeBtn.setPadding(5, 3, 3, 5);
		closeBtn.setLayoutParams(lpbtn);
		closeBtn.setScaleType(ImageView.ScaleType.FIT_XY);

		try {
			InputStream is = activity.getResources().getAssets().open("Image/close.png");
			Bitmap btnBitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (is != null) {
				BitmapDrawable btnBitmapD = new BitmapDrawable(btnBitmap);
				closeBtn.setImageDrawable(btnBitmapD);
			}
	    } catch (IOException e) {
			e.printStackTrace();
		}
		
		closeBtn.setBackgroundColor(Color.TRANSPARENT);
		
		contentLayout.addView(imageView);
	    
		contentLayout.addView(closeBtn);
		
		layout.addView(contentLayout);

		// showBitmap calls this once per task, so a single dialog is built; content is set after
		// show() because AlertDialog installs its own layout when first shown.
		if(dialog == null) {
			dialog = new android.app.AlertDialog.Builder(activity).create();
			// Touches outside the dialog do not close it, so closing takes the close button or
			// back key.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			dialog.setContentView(layout);
		}

		closeBtn.setOnClickListener(new DismissDialogListener(this));
	}

	/**
	 * The varargs are never read. Null is returned when offline, when fetchBitmap gives null, or
	 * when it throws; each case except offline is logged.
	 */
	protected Bitmap loadBitmap(String... urls) {
		
		Bitmap bitmap = null;

		if(AdClient.isNetworkAvailable(activity)) {
			try {
				bitmap = AdClient.fetchBitmap(adKey);
				if(bitmap == null) {
					Log.e("Cynetia_Ad", "Cynetia ad bitmap is null");
				}
			} catch (Exception e) {
				Log.e("Cynetia_Ad", "Cynetia ad is failed: " + e.toString());
			}
		}
		
		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {

		// A null bitmap leaves the screen unchanged.
		if(bitmap == null) {
			return;
		}

		if(adGroup == AdGroup.GROUP_320_50) {
			// Scales the height to the screen width by aspect ratio; for example, a 320x50 bitmap
			// on a 480-wide screen gives 75.
			int height = (bitmap.getHeight() * activity.getWindowManager().getDefaultDisplay().getWidth()) / bitmap.getWidth();
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					height);
			ImageView imageView = new ImageView(activity);
			imageView.setLayoutParams(p);
			// As a background, the bitmap stretches to the view's full-width bounds.
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			imageView.setOnClickListener(new BannerClickListener(this));
			adLayout.addView(imageView);
		} else if(adGroup == AdGroup.GROUP_INTERSTITIAL) {
			showInterstitial(bitmap);
		}
	}

    @Override
    protected Object doInBackground(Object... params) {
		return loadBitmap((String[])params);
    }

	@Override
	protected void onPostExecute(Object bitmap) {
		showBitmap((Bitmap)bitmap);
	}
}
