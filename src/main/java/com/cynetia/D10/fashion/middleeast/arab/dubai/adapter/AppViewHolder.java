/*
 * Keeps an app row's child views so AppListAdapter looks them up once per inflated row instead of
 * on every bind.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder
{
	final AppListAdapter owner;
	ImageView iconView;
	ImageView newBadge;
	TextView  titleView;
	TextView descView;
	TextView unlineView;
	
	public AppViewHolder(AppListAdapter owner)
	{
		this.owner = owner;
	}
}
