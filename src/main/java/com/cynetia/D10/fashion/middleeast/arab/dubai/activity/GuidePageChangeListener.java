package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.support.v4.view.bi;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

/**
 * 启动欢迎页面：当选中某一页时，按钮的标识也同时切换。
 */
final class GuidePageChangeListener implements bi
{
    final CynetiaGuideActivity activity;
    
    GuidePageChangeListener(CynetiaGuideActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a(int arg0, float arg1, int arg2)
    {
    }
    
    /**
     * 表明选中了第几页
     */
    @Override
    public void a(int position)
    {
        // position must be below dotViews.length, or indexing throws. The dot at position gets the
        // selected icon and all others the default.
        activity.initViews.setCurrentItem(position);
        
        int length = activity.dotViews.length;
        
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
    public void b(int arg0)
    {
    }
}
