/*
 * Links a WebView's load progress to the activity's own progress bar, reached through the owning
 * DetailLoadTask. The bar is visible while progress is below 100 and is hidden at 100. The
 * custom-view callbacks only call the superclass.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 
 * 自定义WebChromeClient，忽略ProgressBar的显示：因为页面已经用我们自己定义的ProgressBar
 *
 */
class DetailWebChromeClient extends WebChromeClient
{
    final DetailLoadTask owner;
    
    DetailWebChromeClient(DetailLoadTask task)
    {
        this.owner = task;
    }
    
    @Override
    public void onHideCustomView()
    {
        super.onHideCustomView();
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        
        // 页面加载完成取消ProgressBar显示，否则显示
        if (newProgress != 100)
        {
            // Each branch changes visibility only when it differs from the target, so repeated
            // progress events leave the bar alone once it is in the right state.
            if (this.owner.activity.progressBar.getVisibility() == View.GONE)
            {
                this.owner.activity.progressBar.setVisibility(View.VISIBLE);
            }
        }
        else if (this.owner.activity.progressBar.getVisibility() == View.VISIBLE)
        {
            this.owner.activity.progressBar.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        super.onShowCustomView(view, callback);
    }
}
