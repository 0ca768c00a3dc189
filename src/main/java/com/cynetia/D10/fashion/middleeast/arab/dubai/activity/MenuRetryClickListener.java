/*
 * Retries the main list load after a connection failure by resetting the page counter and
 * requesting page 1 in refresh mode.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

class MenuRetryClickListener implements View.OnClickListener
{
    final CynetiaMenuAllActivity activity;
    
    MenuRetryClickListener(CynetiaMenuAllActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // 网络连接失败时，点击重试按钮
        activity.page = 1;
        
        MenuListTask task = new MenuListTask(activity, 1, true);
        task.execute();
    }
}
