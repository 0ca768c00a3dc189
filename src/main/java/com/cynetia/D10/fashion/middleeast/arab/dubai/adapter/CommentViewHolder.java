/*
 * Holds a comment row's icon, name, date and text views, stored in the row's tag by
 * CommentAdapter.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder
{
	final CommentAdapter owner;
	ImageView iconView;
	TextView  nameView;
	TextView dateView;
	TextView  descView;
	
	public CommentViewHolder(CommentAdapter owner)
	{
		this.owner = owner;
	}
}
