/*
 * Holds the image, title, date and cancel button of one favorite row. FavorAdapter finds them once
 * per inflated row and reuses them when the row is recycled.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyTextView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;

public class FavorViewHolder
{
	final FavorAdapter owner;
	WaterFallImageView imageView;
	MyTextView titleView;
	TextView dateView;
	ImageView cancelButton;

	public FavorViewHolder(FavorAdapter owner)
	{
		this.owner = owner;
	}
}
