/*
 * Drives the sign-in activity's loading dialog from the WebView's page progress: shown while
 * progress is under 100, dismissed once it reaches 100.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading dialog while a sign-in page loads.
 */
class TwitterWebChromeClient extends WebChromeClient
{
    final CynetiaTwitterLoginActivity activity;
    
    TwitterWebChromeClient(CynetiaTwitterLoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        if (activity.loadingDialog == null)
        {
            return;
        }
        // Progress is reported many times per page, so the isShowing checks keep show and dismiss
        // from being repeated on each call.
        if (newProgress < 100 && !activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.show();
        }
        else if (newProgress == 100 && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
    }
}
