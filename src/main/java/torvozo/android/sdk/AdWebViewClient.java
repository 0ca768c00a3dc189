/*
 * Handles page events for an AdWebView: it signals load completion to the listener, has the owning
 * BCADAdView show its label for text ads, and sends every link the page navigates to out to an
 * external viewer.
 */
package torvozo.android.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	final AdWebView adWebView;

	AdWebViewClient(AdWebView adWebView) {
		this.adWebView = adWebView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		if (this.adWebView.listener != null) {
			this.adWebView.listener.onLoadFinished();
		}

		if (this.adWebView.adView != null) {
			if (this.adWebView.getAdType() == "text") {
				this.adWebView.adView.showAdText();
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The click is reported before the launch, so it counts even when no app can open the
		// link.
		if (this.adWebView.listener != null) {
			this.adWebView.listener.onAdClicked();
		}

		try {
			this.adWebView.context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// no app opens this link
		}
		// Returning true keeps the WebView from loading the link itself.
		return true;
	}
}
