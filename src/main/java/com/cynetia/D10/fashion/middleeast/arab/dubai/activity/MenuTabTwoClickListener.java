package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

/**
 * The Hot tab's month title: underlines it and reloads the monthly list from its first page.
 */
class MenuTabTwoClickListener implements View.OnClickListener
{
    final CynetiaMenuHotActivity activity;
    
    MenuTabTwoClickListener(CynetiaMenuHotActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.monthLine.setVisibility(View.VISIBLE);
        activity.weekLine.setVisibility(View.INVISIBLE);
        activity.period = 2;
        activity.page = 1;
        activity.loading = false;
        new MenuHotLoadTask(activity, 2, 0, true).execute(new String[0]);
    }
}
