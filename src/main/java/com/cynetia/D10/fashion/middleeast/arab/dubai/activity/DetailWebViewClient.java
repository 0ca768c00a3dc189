package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the video pieces' pages inside their own WebView instead of opening a browser.
 */
class DetailWebViewClient extends WebViewClient
{
    final DetailLoadTask2 owner;
    
    DetailWebViewClient(DetailLoadTask2 task)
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
