/*
 * Keeps the welcome pager and its row of dot indicators in step. Each selected page moves the
 * pager to that index, marks that page's dot as selected and resets every other dot.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.support.v4.view.ViewPager;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

/**
 * 启动欢迎页面：当选中某一页时，按钮的标识也同时切换。
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final CynetiaGuideActivity activity;
    
    GuidePageChangeListener(CynetiaGuideActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }
    
    /**
     * 表明选中了第几页
     */
    @Override
    public void onPageSelected(int position)
    {
        activity.viewPager.setCurrentItem(position);
        
        int length = activity.dotViews.length;
        
        // For example, with three dots and position 1, dot 1 gets the selected drawable and dots 0
        // and 2 get the default one. A position of length or more would throw on the array access.
        for (int i = 0; i < length; i++)
        {
            activity.dotViews[position].setBackgroundResource(R.drawable.icon_dot_select);
            
            if (position != i)
            {
                activity.dotViews[i].setBackgroundResource(R.drawable.icon_dot_default);
            }
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }
}
