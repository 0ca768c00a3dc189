/*
 * Sets a loaded comment icon on the view tagged with the URL plus the row's position, the same tag
 * CommentAdapter.getView gives that view.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.DrawableCallback;

class CommentIconCallback implements DrawableCallback
{
	private final int position;
	final CommentAdapter owner;
	
	CommentIconCallback(CommentAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onDrawableLoaded(Drawable result, String tag)
	{
		// For the URL "a.png" at position 3, the search tag is "a.png3". A missing view or a null
		// drawable leaves the row unchanged.
		ImageView iconView = (ImageView) owner.container.findViewWithTag(tag + position);
		
		if (iconView != null && result != null) {
			iconView.setImageDrawable(result);
		}
	}

}
