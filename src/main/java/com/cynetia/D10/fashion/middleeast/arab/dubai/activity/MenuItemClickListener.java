/*
 * Forwards taps on the main content grid to CynetiaMenuAllActivity.openItem, but skips rows whose
 * adapter id is -1.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.OnItemClickListener;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.PLA_AdapterView;

class MenuItemClickListener implements OnItemClickListener
{
    final CynetiaMenuAllActivity activity;
    
    MenuItemClickListener(CynetiaMenuAllActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id)
    {
        // id为-1的条目不响应点击
        if (id != -1L)
        {
            activity.openItem(parent,position);
        }
    }
}
