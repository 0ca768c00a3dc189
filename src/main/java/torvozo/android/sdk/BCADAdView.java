/*
 * Provides the ad container for layouts: it reads partner ID, application ID, ad type, size,
 * custom size and auto-load from XML attributes, or takes type and size directly, and hosts one
 * AdWebView pinned top-center. loadAd copies its public settings onto the web view before each
 * request, and becoming visible with autoLoad on requests an ad with no parameters. For text ads
 * the web view client calls showAdText, which queues a label that FadeOutRunnable adds and fades
 * out.
 */
package torvozo.android.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BCADAdView extends RelativeLayout {
	public String partnerId = "";
	public boolean autoLoad = true;
	public String customSize = "320x50";
	private String applicationId = "";
	private String logTag = "BCADAdView";

	private String adText = "Ads by SampleAds";

	private AdWebView webView;
	private Context context;

	public BCADAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BCADAdView(final Context context, final AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		AdType anAdType = AdType.BCAD_TYPE_IMAGE;
		AdSize anAdSizeType = AdSize.BCAD_SIZE_320x50;

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.BCADAdView, defStyle, 0);
		if (a.getString(StyleableAttrs.BCADAdView_partnerID) != null) {
			partnerId = a.getString(StyleableAttrs.BCADAdView_partnerID);
		}
		if (a.getString(StyleableAttrs.BCADAdView_applicationID) != null) {
			applicationId = a.getString(StyleableAttrs.BCADAdView_applicationID);
		}
		// Only the value 1 selects a text ad; 0, an absent attribute or any other value keeps the
		// image type.
		if (a.getInt(StyleableAttrs.BCADAdView_adType, 0) != 0) {
			int _adType = a.getInt(StyleableAttrs.BCADAdView_adType, 0);
			if (_adType == 1) {
				anAdType = AdType.BCAD_TYPE_TEXT;
			}
		}
		// Likewise only 1 selects a custom size, and only then is customAdSize read.
		if (a.getInt(StyleableAttrs.BCADAdView_adSize, 0) != 0) {
			int _adSize = a.getInt(StyleableAttrs.BCADAdView_adSize, 0);
			if (_adSize == 1) {
				anAdSizeType = AdSize.BCAD_SIZE_CUSTOM;
				if (a.getString(StyleableAttrs.BCADAdView_customAdSize) != null) {
					customSize = a.getString(StyleableAttrs.BCADAdView_customAdSize);
				}
			}
		}

		// Auto-load stays on unless the attribute is explicitly false.
		if (a.getBoolean(StyleableAttrs.BCADAdView_autoLoadRequest, true) == false) {
			autoLoad = false;
		}
		a.recycle();

		this.context = context;

		webView = new AdWebView(context, anAdType, anAdSizeType);
		// With no applicationID attribute this passes an empty ID, and the tracking task it starts
		// then marks tracking done.
		webView.setApplicationID(applicationId);

		initLayout();
	}

	/**
	 * Skips attributes, so partner ID, application ID and auto-load keep their defaults until set
	 * on the fields or through setApplicationID.
	 */
	public BCADAdView(Context context, AdType anAdType, AdSize anAdSizeType) {
		super(context);

		this.context = context;
		webView = new AdWebView(context, anAdType, anAdSizeType);
		initLayout();
	}

	void addTextView(TextView aTextView) {
		addView(aTextView);
	}

	private void initLayout() {
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		// Id 1 is the anchor that showAdText's label aligns to, so the two must match.
		webView.setId(1);
		webView.setLayoutParams(params);

		addView(webView);
	}

	final void removeTextView(TextView aTextView) {
		removeView(aTextView);
	}

	/**
	 * Builds a 14 px grey label aligned to the web view's bottom-right corner; it is added only
	 * when the runnable fires one second later, through a Handler bound to the calling thread's
	 * looper.
	 */
	public void showAdText() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// align with the ad web view (id 1)
		params.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
		params.addRule(RelativeLayout.ALIGN_RIGHT, 1);

		TextView textView = new TextView(context);
		textView.setText(adText);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
		textView.setTextColor(Color.parseColor("#CCCCCC"));

		textView.setLayoutParams(params);

		Runnable fadeOutRunnable = new FadeOutRunnable(this, textView);
		Handler handler = new Handler();
		handler.postDelayed(fadeOutRunnable, 1000);
	}

	/**
	 * Fields are copied on each call, so changes to partnerId, customSize or autoLoad take effect
	 * on the next load.
	 */
	public void loadAd(AdParams aRequest) {
		webView.partnerId = partnerId;
		webView.customSize = customSize;
		webView.autoLoad = autoLoad;
		webView.adView = this;

		webView.loadAd(aRequest);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Each time the window becomes visible a load is tried, and AdWebView skips it if it falls
		// within the refresh interval.
		if (visibility == View.VISIBLE && autoLoad)
			loadAd(null);
	}

	public void setApplicationID(String aApplicationId) {
		applicationId = aApplicationId;
		webView.setApplicationID(applicationId);
	}

	public void setListener(AdListener listener) {
		this.webView.setListener(listener);
	}
}
