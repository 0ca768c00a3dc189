package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentItem2;

/**
 * Click handler that forwards to cancelFavorItem for the item captured at bind time.
 */
class FavorCancelListener implements View.OnClickListener
{
	final FavorAdapter owner;
	private final ContentItem2 item;
	
	FavorCancelListener(FavorAdapter owner, ContentItem2 item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.cancelFavorItem(item);
	}
}
