/*
 * Reacts to a load-more request on the favorites list. It advances the activity's page counter and
 * starts a FavorLoadTask for that page.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.LoadMoreListener;

class FavorLoadMoreListener implements LoadMoreListener
{
    final CynetiaMenuFavorActivity activity;
    
    FavorLoadMoreListener(CynetiaMenuFavorActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore()
    {
        if (!this.activity.hasMore)
        {
            // The page is incremented before the task is built, so the task receives the new page
            // number, and the activity keeps it for the next request.
            this.activity.page++;
            FavorLoadTask task = new FavorLoadTask(activity, this.activity.page);
            task.execute(new String[0]);
        }
    }
}
