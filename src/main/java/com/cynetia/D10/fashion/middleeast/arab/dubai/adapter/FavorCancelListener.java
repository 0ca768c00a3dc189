/*
 * Passes a click on a favorite's cancel button to FavorAdapter.cancelFavorItem with the entry this
 * listener was built for.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;

class FavorCancelListener implements View.OnClickListener
{
	final FavorAdapter owner;
	private final ContentEntry item;
	
	FavorCancelListener(FavorAdapter owner, ContentEntry item)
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
