package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.TwitterHelper;

/*
 * Helper intent used for opening the Twitter login page
 */
public class CynetiaTwitterLoginActivity extends CynetiaBaseActivity {

    WebView webView;

    String accessToken = "";
    String tokenSecret = "";
    String verifier = "";

    AlertDialog loadingDialog;

    // Twitter oauth helper
    TwitterHelper oauthHelper;


    /**
     * While true, back is left entirely to the default handler.
     */
    boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_twitter_login);
        initWebView();
    }

    /**
     * Prepares view for Twitter oauth authentication.
     */
    private void initWebView() {

        loadingDialog = MessageUtils.showProgressDialog(this, R.string.oauth_progress_message);
        // Tolerates a null dialog and avoids calling show() twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        webView = (WebView) findViewById(R.id.webview_twitter_login);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();

        oauthHelper = new TwitterHelper(this);
        // The task's result is delivered on the UI thread only after this method returns, so the
        // WebView clients set below are in place by then.
        new TwitterAuthUrlTask(this, this).execute("login");

        // Attach our own WebViewClient to detect oauth redirection
        webView.setWebViewClient(new TwitterOAuthWebViewClient(this));

        // Attach our own chrome client to display progress
        webView.setWebChromeClient(new TwitterWebChromeClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses the loading dialog. It then steps back through the WebView history
        // when possible, and otherwise finishes.
        if (!finished && keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // To handle oauth in progress state, we should catch back event and
            // check if we should go back in browser's navigation stack
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // Falls through to super.onKeyDown after finish().
                finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
