/*
 * Pages through a fixed list of views built by the caller, using each view itself as its page's
 * key object. instantiateItem adds the view to the pager, destroyItem removes it and
 * isViewFromObject checks identity. No page state is saved or restored.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * PagerAdapter for view pager.
 * 
 */

public class BannerPagerAdapter extends PagerAdapter
{

	// the view pager list
	private List pages = null;

	public BannerPagerAdapter(List pageList)
	{
		pages = pageList;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container)
	{

	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Identity works here because instantiateItem returns the very view it added.
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// Null means the pager keeps no saved state for this adapter.
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
	}
}
