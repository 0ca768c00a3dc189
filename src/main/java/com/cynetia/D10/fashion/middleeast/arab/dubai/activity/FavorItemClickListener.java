/*
 * Forwards a tap on a favorites grid cell to CynetiaMenuFavorActivity.openItem with the parent
 * view and position.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.OnItemClickListener;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.PLA_AdapterView;

class FavorItemClickListener implements OnItemClickListener
{
    final CynetiaMenuFavorActivity activity;
    
    FavorItemClickListener(CynetiaMenuFavorActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id)
    {
        activity.openItem(parent, position);
    }
}
