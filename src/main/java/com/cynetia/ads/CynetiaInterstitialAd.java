/*
 * Activity that shows a full-screen, untitled image ad with a close button above it. onCreate
 * builds the view tree through buildLayout, which also assigns the adImage field. It then reads
 * the groupKey and adKey extras. If either is absent or empty, the activity finishes at once.
 * Otherwise it starts an InterstitialImageTask with both keys and adImage so the image can be
 * filled in. Tapping the close button finishes the activity through CloseListener.
 */
package com.cynetia.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class CynetiaInterstitialAd extends Activity{
	
	/**
	 * Assigned only by buildLayout, so it must run before onCreate hands this view to the image
	 * task.
	 */
	private ImageView adImage;
	private ImageButton closeButton;

	private LinearLayout buildLayout() {

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mainLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);

	    RelativeLayout contentLayout = new RelativeLayout(this);
		contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		adImage = new ImageView(this);
		RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		adImage.setId(3);
		adImage.setLayoutParams(adLayout);
				
		closeButton = new ImageButton(this);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// ALIGN_RIGHT anchors on adImage's id, so setId(3) above must come first; the button's
		// right edge lines up with the image while ALIGN_PARENT_TOP pins it to the top.
		buttonParams.addRule(RelativeLayout.ALIGN_RIGHT,adImage.getId());
		closeButton.setId(4);
		closeButton.setPadding(5, 5, 5, 5);
		closeButton.setLayoutParams(buttonParams);

		// If the asset cannot be opened, the stack trace is printed and the button stays imageless
		// but still clickable.
		try {
			InputStream is = this.getResources().getAssets().open("Image/close.png");
			Bitmap closeBitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (is != null) {
				BitmapDrawable closeBitmapD = new BitmapDrawable(closeBitmap);
				closeButton.setImageDrawable(closeBitmapD);
			}
	    } catch (IOException e) {
			e.printStackTrace();
		}
		
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setOnClickListener(new CloseListener(this));

	    contentLayout.addView(adImage);
	    contentLayout.addView(closeButton);

	    mainLayout.addView(contentLayout);
		
		return mainLayout;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Window features must be requested before setContentView, which throws if they are
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Translucent);

		setContentView(buildLayout());
		
		// A missing extra becomes "", so the single empty check below covers both the absent and
		// the empty case.
		String groupKey = getIntent().getStringExtra("groupKey")!=null?getIntent().getStringExtra("groupKey"):"";
		String adKey = getIntent().getStringExtra("adKey")!=null?getIntent().getStringExtra("adKey"):"";
		// Example: groupKey "g1" with no adKey gives adKey "", so the activity finishes and no
		// task starts.
		if("".equals(groupKey) || "".equals(adKey)) {
			finish();
		} else {
			new InterstitialImageTask(this, groupKey, adKey, adImage).execute(new String[0]);
		}
	}

}
