package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

/**
 * The Hot tab's month title: underlines it and reloads the monthly list from its first page.
 */
class MonthTabClickListener extends WeekTabClickListener
{
    MonthTabClickListener(CynetiaMenuHotActivity activity)
    {
        super(activity, 2);
    }
}
