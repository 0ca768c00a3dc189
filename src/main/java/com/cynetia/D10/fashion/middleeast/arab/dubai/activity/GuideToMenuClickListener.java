/*
 * Opens the main menu from the guide screen and then finishes the guide, so Back from the menu
 * does not return to it.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.view.View;

/**
 * 引导页面进入主菜单的按钮：结束当前页并打开主菜单页面
 */
class GuideToMenuClickListener implements View.OnClickListener
{
    final CynetiaGuideActivity activity;
    
    GuideToMenuClickListener(CynetiaGuideActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, CynetiaMainMenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
