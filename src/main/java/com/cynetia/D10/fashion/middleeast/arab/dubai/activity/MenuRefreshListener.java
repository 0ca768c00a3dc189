/*
 * Handles pull-to-refresh on the main list. It resets the activity's page counter and reloads in
 * page -1 mode, which replaces the adapter's items.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.OnRefreshListener;

class MenuRefreshListener implements OnRefreshListener
{
    final CynetiaMenuAllActivity activity;
    
    MenuRefreshListener(CynetiaMenuAllActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        // The counter goes to 1 rather than -1, so the next load-more after a refresh asks for
        // page 2.
        activity.page = 1;
        // 刷新数据
        MenuListTask task = new MenuListTask(activity, -1, true);
        task.execute();
    }
}
