/*
 * Hosts a 320x50 banner ad: setAdParam clears existing children, then starts an AdLoadTask that
 * targets this layout with the Activity and the listener held at that moment. So setAdListener
 * must be called before setAdParam for the task to receive the listener.
 */
package com.cynetia.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynetia.ads.provider.AdLoadTask;
import com.cynetia.ads.provider.OnAdLeaveListener;
import com.cynetia.ads.types.AdGroup;

public class CynetiaAdLayout extends LinearLayout
{
	private OnAdLeaveListener adListener;

	private Activity activity;

	public CynetiaAdLayout(Context context)
	{
		super(context);
	
		// Throws ClassCastException when inflated or created from a Context that is not an
		// Activity.
		this.activity = (Activity) context;
		
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public CynetiaAdLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.activity = (Activity) context;
		
		setMinimumWidth(320);
		setMinimumHeight(50);
	}
	
	public void setAdListener(OnAdLeaveListener listener) {
		this.adListener = listener;
	}
	
	public void setAdParam(String param) {		
		
		this.removeAllViews();
		
		new AdLoadTask(activity, param, AdGroup.GROUP_320_50, this, adListener).execute(new String[0]);
	}
	
}
