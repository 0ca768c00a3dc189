/*
 * Delayed step of the splash screen. It reads a stored boolean from private preferences and routes
 * to either the guide or the main menu, finishing the splash in both cases.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 
 * 启动页面的延时任务：尚未显示过引导页时打开引导页面，否则打开主菜单页面。
 *
 */
class SplashRunnable implements Runnable
{
    final CynetiaMainActivity activity;
    
    SplashRunnable(CynetiaMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        SharedPreferences preferences = activity.getSharedPreferences("preferenceExit",
                                                                      CynetiaMainActivity.MODE_PRIVATE);
        // The default is false when the key is absent, so a first launch with no saved value
        // always goes to the guide.
        boolean isShowGuide = preferences.getBoolean("preferenceIsShowGuide", false);
        if (!isShowGuide)
        {
            Intent i = new Intent();
            i.setClass(activity, CynetiaGuideActivity.class);
            activity.startActivity(i);
            // Finishing right after starting the next screen removes the splash from the back
            // stack.
            activity.finish();
        }
        else
        {
            Intent i = new Intent();
            i.setClass(activity, CynetiaMainMenuActivity.class);
            activity.startActivity(i);
            activity.finish();
        }
    }
}
