/*
 * Starts the next content page when the list scrolls to its end, unless the activity's loading
 * flag says that a load is running or that no more pages are expected.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.LoadMoreListener;

class MenuLoadMoreListener implements LoadMoreListener
{
    final CynetiaMenuAllActivity activity;
    
    MenuLoadMoreListener(CynetiaMenuAllActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore()
    {
        if (!activity.loading)
        {
            // The shared page counter is advanced first, so this task and any later request work
            // from the new value.
            activity.page++;
            MenuListTask task = new MenuListTask(activity, activity.page, false);
            task.execute();
        }
    }
}
