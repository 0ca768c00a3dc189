package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

/**
 * The Hot tab's week title: underlines it and reloads the weekly list from its first page.
 */
class WeekTabClickListener implements View.OnClickListener
{
    final CynetiaMenuHotActivity activity;
    
    /**
     * 1 the week, 2 the month.
     */
    private final int period;
    
    WeekTabClickListener(CynetiaMenuHotActivity activity)
    {
        this(activity, 1);
    }
    
    WeekTabClickListener(CynetiaMenuHotActivity activity, int period)
    {
        this.activity = activity;
        this.period = period;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.weekLine.setVisibility(period == 1 ? View.VISIBLE : View.INVISIBLE);
        activity.monthLine.setVisibility(period == 1 ? View.INVISIBLE : View.VISIBLE);
        activity.period = period;
        activity.page = 1;
        activity.loading = false;
        new MenuHotLoadTask(activity, period, 0, true).execute();
    }
}
