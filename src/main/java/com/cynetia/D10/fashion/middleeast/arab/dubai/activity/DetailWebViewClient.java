package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the video pieces' pages inside their own WebView instead of opening a browser.
 */
class DetailWebViewClient extends WebViewClient
{
    final DetailLoadTask owner;
    
    DetailWebViewClient(DetailLoadTask task)
    {
        this.owner = task;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
