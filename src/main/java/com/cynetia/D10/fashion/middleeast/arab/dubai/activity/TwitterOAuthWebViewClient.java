package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.TwitterHelper;

/**
 * Catches the authorisation page's redirect to the callback URL and finishes the sign-in with its
 * verifier; a refusal closes the screen.
 */
class TwitterOAuthWebViewClient extends WebViewClient
{
    final CynetiaTwitterLoginActivity activity;
    
    TwitterOAuthWebViewClient(CynetiaTwitterLoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (!url.startsWith(TwitterHelper.CALLBACK_URL))
        {
            return false;
        }
        activity.verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
        if (activity.verifier == null)
        {
            activity.finish();
        }
        else
        {
            new TwitterAuthUrlTask(activity, activity).execute("verify", activity.verifier);
        }
        return true;
    }
}
