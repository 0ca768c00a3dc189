/*
 * Keeps the views of one waterfall content row, which ContentAdapter looks up once at inflation
 * and reaches again through the row's tag. owner links the holder back to the adapter that created
 * it.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyTextView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;

public class ContentViewHolder
{
	final ContentAdapter owner;
	LinearLayout root;
	ImageView newBadge;
	WaterFallImageView imageView;
	ImageView lineView;
	LinearLayout bottomBar;
	MyTextView titleView;
	TextView  dateView;
	TextView countView;
	
	public ContentViewHolder(ContentAdapter owner)
	{
		this.owner = owner;
	}
}
