package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;

/**
 * Opens the Twitter sign-in screen for the comment screen, whose onActivityResult reads request
 * code 0x01.
 */
class TwitterLoginThread extends Thread
{
    final CynetiaCommentActivity activity;
    
    TwitterLoginThread(CynetiaCommentActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.startActivityForResult(new Intent(activity, CynetiaTwitterLoginActivity.class), 0x01);
    }
}
