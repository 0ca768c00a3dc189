package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.OnRefreshListener;

/**
 * A tap on the More-apps list's header reloads the list.
 */
class AppRefreshListener implements OnRefreshListener
{
    final CynetiaMenuAppActivity activity;
    
    AppRefreshListener(CynetiaMenuAppActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        new AppListTask(activity).execute();
    }
}
