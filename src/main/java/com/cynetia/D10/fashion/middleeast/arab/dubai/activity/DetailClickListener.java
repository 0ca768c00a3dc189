/*
 * Maps the detail screen's view ids to CynetiaDetailActivity methods, so each button's behaviour
 * lives in the activity; unmatched ids are ignored.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

/**
 * The detail screen's buttons: back, share, favourite and write a comment.
 */
class DetailClickListener implements View.OnClickListener
{
    final CynetiaDetailActivity activity;
    
    DetailClickListener(CynetiaDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Back goes through returnToMainMenu rather than finish, unlike the comment screen's
            // back button.
            case R.id.detail_btn_back:
                activity.returnToMainMenu();
                break;
            case R.id.detail_share:
                activity.share();
                break;
            case R.id.detail_favor:
                activity.toggleFavor();
                break;
            case R.id.detail_comment_write:
                activity.openCommentPage();
                break;
        }
    }
}
