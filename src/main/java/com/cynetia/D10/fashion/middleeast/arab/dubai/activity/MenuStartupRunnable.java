/*
 * Runs the shared cache's cleanUp when posted by the main menu activity.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CacheManager;

class MenuStartupRunnable implements Runnable
{
    final CynetiaMainMenuActivity activity;
    
    MenuStartupRunnable(CynetiaMainMenuActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        CacheManager.getInstance().cleanUp();
    }
}
