/*
 * Renders one ad inside a WebView by building a page that sets script variables and pulls the ad
 * server's script, then wrapping it in a viewport meta tag and a text or image stylesheet. loadAd
 * throttles requests against lastLoadTime and the refresh interval, notifies the listener and
 * feeds loadHtml, while onMeasure fixes the view to the size derived from adSize and customSize.
 * Before each load, and when the application ID is set, an AppTrackingTask is started until that
 * task sets trackingDone. The owning BCADAdView copies its public fields here before each load.
 */
package torvozo.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.Date;

public class AdWebView extends WebView {
	public String partnerId = "";
	public boolean autoLoad = true;
	public String customSize = "320x50";
	public BCADAdView adView = null;

	private AdType adType = AdType.BCAD_TYPE_IMAGE;
	private AdSize adSize = AdSize.BCAD_SIZE_320x50;

	private AdParams adParams = new AdParams();
	private Date lastLoadTime = null;
	AdListener listener = null;
	/**
	 * Minimum seconds between loads; only a positive refreshInterval from a request replaces it,
	 * so 0 keeps the last value.
	 */
	private int refreshInterval = 30;

	/**
	 * Set by AppTrackingTask from its background thread once no retry is needed; while false,
	 * every load starts a new task.
	 */
	boolean trackingDone = false;

	private String logTag = "BCADAdViewWebView";

	Context context;
	String applicationId = "";

	public AdWebView(Context context, AdType anAdType, AdSize anAdSizeType) {
		super(context);
		this.context = context;
		adType = anAdType;
		adSize = anAdSizeType;

		initWebView();
	}

	/**
	 * Ignores the parent's measure specs: custom "300x250" measures 300 by 250, while a string
	 * like "300" throws on sizes[1] and switches adSize to 320x50 for good.
	 */
	private void updateMeasuredSize() {
		if (adSize == AdSize.BCAD_SIZE_320x50) {
			setMeasuredDimension(320, 50);
		} else if (adSize == AdSize.BCAD_SIZE_CUSTOM) {
			int w = 320;
			int h = 50;

			String[] sizes = customSize.split("x");
			try {
				w = Integer.parseInt(sizes[0]);
				h = Integer.parseInt(sizes[1]);
				setMeasuredDimension(w, h);
			} catch (Exception e) {
				setMeasuredDimension(320, 50);
				adSize = AdSize.BCAD_SIZE_320x50;
			}

		} else {
			setMeasuredDimension(320, 50);
			adSize = AdSize.BCAD_SIZE_320x50;
		}
	}

	private void loadHtml(String adContent) {
		String meta = "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, "
				+ "width=device-width, initial-scale=1.0, user-scalable=no\">";

		if (adType == AdType.BCAD_TYPE_TEXT) {
			int w = 320;
			int h = 50;
			// Parses the custom size with no fallback, so a malformed string throws here unless
			// updateMeasuredSize has already reset adSize to 320x50.
			if (adSize == AdSize.BCAD_SIZE_CUSTOM) {
				String[] sizes = customSize.split("x");
				w = Integer.parseInt(sizes[0]);
				h = Integer.parseInt(sizes[1]);
			}
			String textStyle = "<style>body{padding:0;margin:0;background-color:transparent;color:#FFF;}" + "div{width:"
					+ w + "px;height:" + h + "px;" + "text-align:center;" + "display:table;"
					+ "}a:link{color:#FFF;}a:visited{color:#FFF;}" + "a{text-decoration:none;" + "display:table-cell;"
					+ "text-align:center;vertical-align: middle;" + "background-color:#000;"
					+ "}</style>";

			String template = meta + textStyle + "<div>" + adContent + "</div>";
			loadData(template, "text/html", null);
		} else {
			String imageStyle = "<style>body{padding:0;margin:0;background-color:transparent;text-align:center;}"
					+ "a{background-color:#000;display:table-cell;}</style>";

			String template = meta + imageStyle + "<div>" + adContent + "</div>";
			loadData(template, "text/html", null);
		}
	}

	private void initWebView() {
		setWebViewClient(new AdWebViewClient(this));
		getSettings().setJavaScriptEnabled(true);

		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);

		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Each call while trackingDone is false creates an AppTrackingTask, which starts itself in its
	 * constructor.
	 */
	private void ensureAppTracked() {
		if (trackingDone) {
			return;
		}

		new AppTrackingTask(this);
	}

	private String getAdSize() {
		if (adSize == AdSize.BCAD_SIZE_320x50)
			return "320x50";
		else if (adSize == AdSize.BCAD_SIZE_CUSTOM)
			return customSize;

		return "320x50";
	}

	final String getAdType() {
		if (adType == AdType.BCAD_TYPE_TEXT)
			return "text";
		else if (adType == AdType.BCAD_TYPE_IMAGE)
			return "image";

		return "image";
	}

	/**
	 * Returns the default WebView user agent URL-encoded for a query string, or an empty string if
	 * that fails.
	 */
	final String getUserAgent() {
		String ua = "";
		try {
			ua = URLEncoder.encode(WebSettings.getDefaultUserAgent(context), "UTF-8");
		} catch (Exception e) {
		}
		return ua;
	}

	/**
	 * Returns false without loading when called within refreshInterval seconds of the last
	 * accepted load; with interval 30, a call 20 s later is skipped and one 31 s later loads.
	 */
	public boolean loadAd(AdParams aRequest) {
		ensureAppTracked();

		if (aRequest != null) {
			adParams = aRequest;
			if (aRequest.refreshInterval > 0) {
				refreshInterval = adParams.refreshInterval;
			}
		}

		Date current = new Date();
		if (lastLoadTime != null && (current.getTime() - lastLoadTime.getTime() <= refreshInterval * 1000)) {
			return false;
		}

		lastLoadTime = current;

		if (listener != null) {
			listener.onLoadStarted();
		}

		// Hands the request's own interval to the ad script so the page can refresh itself; a null
		// request keeps the previous AdParams.
		String autoRefreshScript = "";
		if (adParams.refreshInterval > 0) {
			autoRefreshScript = "autorefresh:'" + adParams.refreshInterval + "',";
		}

		String deviceId = DeviceId.getUdid(context);

		String html = "<script type='text/javascript'>var bcads_vars={" + "partnerid:" + partnerId + "," + "get:'"
				+ getAdType() + "'," + "imgsize:'" + getAdSize() + "'," + "udid:'" + deviceId + "'," + "appid:'"
				+ applicationId + "'," + autoRefreshScript + "browser:'app_android'};</script>"
				+ "<script type='text/javascript' src='https://js.adserver.example/bcads.js'></script>";

		loadHtml(html);

		return true;
	}

	/**
	 * Does not call super, so the size always comes from updateMeasuredSize.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		updateMeasuredSize();
	}

	/**
	 * Stores the ID used in the ad script and tracking URLs, then starts tracking if it is not yet
	 * done.
	 */
	public void setApplicationID(String aApplicationId) {
		applicationId = aApplicationId;
		ensureAppTracked();
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}
}
