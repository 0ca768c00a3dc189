/*
 * Forwards a tap on an item of the Hot tab's list to CynetiaMenuHotActivity.openItem with the
 * adapter view and position; the clicked view and row id are unused.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.OnItemClickListener;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.PLA_AdapterView;

class HotItemClickListener implements OnItemClickListener
{
    final CynetiaMenuHotActivity activity;
    
    HotItemClickListener(CynetiaMenuHotActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id)
    {
        activity.openItem(parent, position);
    }
}
