/*
 * Puts a loaded icon into the AppListAdapter row whose icon view carries the given tag. If no such
 * view is found or the drawable is null, nothing changes.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.DrawableCallback;

class AppIconCallback implements DrawableCallback
{
	final AppListAdapter adapter;
	
	AppIconCallback(AppListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onDrawableLoaded(Drawable result, String tag)
	{
		// getView tags each icon with its URL, so a row recycled for another URL no longer matches
		// and keeps its own image.
		ImageView iconView = (ImageView)adapter.listView.findViewWithTag(tag);
		
		if (iconView != null && result != null) {
			iconView.setImageDrawable(result);
		}
	}

}
