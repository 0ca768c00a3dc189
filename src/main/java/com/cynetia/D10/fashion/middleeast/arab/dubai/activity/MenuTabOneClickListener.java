package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

/**
 * The Hot tab's week title: underlines it and reloads the weekly list from its first page.
 */
class MenuTabOneClickListener implements View.OnClickListener
{
    final CynetiaMenuHotActivity activity;
    
    MenuTabOneClickListener(CynetiaMenuHotActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.weekLine.setVisibility(View.VISIBLE);
        activity.monthLine.setVisibility(View.INVISIBLE);
        activity.period = 1;
        activity.page = 1;
        activity.loading = false;
        new MenuHotLoadTask(activity, 1, 0, true).execute(new String[0]);
    }
}
