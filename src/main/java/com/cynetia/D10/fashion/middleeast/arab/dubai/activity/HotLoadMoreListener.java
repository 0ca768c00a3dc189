package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.LoadMoreListener;

class HotLoadMoreListener implements LoadMoreListener
{
    final CynetiaMenuHotActivity activity;
    
    HotLoadMoreListener(CynetiaMenuHotActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore()
    {
        // loading is set once a page came back short: there is nothing more to ask for.
        if (!activity.loading)
        {
            activity.page++;
            new MenuHotLoadTask(activity, activity.period, activity.page, false).execute();
        }
    }
}
