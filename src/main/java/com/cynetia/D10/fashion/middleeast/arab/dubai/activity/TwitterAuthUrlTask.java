package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;

import twitter4j.TwitterException;

/**
 * The sign-in's two network steps: "login" gets the authorisation page and loads it in the
 * WebView; "verify" with the verifier gets the access token, then closes the screen with
 * RESULT_OK. A failure says so and closes it.
 */
class TwitterAuthUrlTask extends AsyncTask<String, Integer, String>
{
    final CynetiaTwitterLoginActivity activity;
    private final Context context;
    private boolean login;
    
    TwitterAuthUrlTask(CynetiaTwitterLoginActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    protected String doInBackground(String... params)
    {
        login = "login".equals(params[0]);
        try
        {
            if (login)
            {
                return activity.oauthHelper.getAuthorizationUrl();
            }
            activity.oauthHelper.completeLogin(params[1]);
            return "";
        }
        catch (TwitterException e)
        {
            Log.e("TwitterAuthUrlTask", params[0] + ": " + e);
            return null;
        }
    }
    
    @Override
    protected void onPostExecute(String url)
    {
        if (url == null)
        {
            MessageUtils.showToast(context, R.string.sys_network_error, Toast.LENGTH_SHORT);
            activity.finish();
        }
        else if (login)
        {
            activity.webView.loadUrl(url);
        }
        else
        {
            activity.finished = true;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
