/*
 * Dispatches the comment screen's clicks by view id to the activity's state; any other id does
 * nothing.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

/**
 * The comment screen's buttons: back closes it, write posts the typed text.
 */
class CommentClickListener implements View.OnClickListener
{
    final CynetiaCommentActivity activity;
    
    CommentClickListener(CynetiaCommentActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.comment_btn_back:
                activity.finish();
                break;
            case R.id.comment_btn_write:
                String text = activity.commentEditText.getText().toString().trim();
                // Text that trims to empty, such as only spaces, starts no task.
                if (text.length() > 0)
                {
                    // Disabled first so a second tap cannot post twice; CommentPostTask re-enables
                    // it only when posting fails.
                    activity.writeButton.setEnabled(false);
                    new CommentPostTask(activity, activity.shareCheckBox.isChecked()).execute(text);
                }
                break;
        }
    }
}
