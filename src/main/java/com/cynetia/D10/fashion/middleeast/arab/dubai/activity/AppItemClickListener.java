/*
 * Forwards a tap on an app list row to the owning CynetiaMenuAppActivity, passing the adapter view
 * and row position to its openItem method.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener
{
    final CynetiaMenuAppActivity activity;
    
    AppItemClickListener(CynetiaMenuAppActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.openItem(parent, position);
    }
}
