package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentApi;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;

import twitter4j.TwitterException;

/**
 * Posts the comment off the UI thread and, when asked, shares it on Twitter after the prefix.
 * Success closes the screen with RESULT_OK; a failure says so and leaves the text to try again.
 */
class CommentPostTask extends AsyncTask<String, Integer, Boolean>
{
    final CynetiaCommentActivity activity;
    private final boolean share;
    
    CommentPostTask(CynetiaCommentActivity activity, boolean share)
    {
        this.activity = activity;
        this.share = share;
    }
    
    @Override
    protected Boolean doInBackground(String... params)
    {
        activity.commentData.setContent(params[0]);
        if (!ContentApi.addComment(activity.commentData))
        {
            return false;
        }
        if (share)
        {
            try
            {
                activity.twitterHelper.share(activity.prefix + params[0]);
            }
            catch (TwitterException e)
            {
                Log.e("CommentPostTask", "share: " + e);
            }
        }
        return true;
    }
    
    @Override
    protected void onPostExecute(Boolean posted)
    {
        if (posted)
        {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else
        {
            activity.writeButton.setEnabled(true);
            MessageUtils.showToast(activity, R.string.comment_post_fail, Toast.LENGTH_SHORT);
        }
    }
}
