/*
 * Fetches ad configuration for a group key off the UI thread, then places the matching ad.
 * doInBackground runs loadAdConfig, and onPostExecute passes the returned map to showAd on the UI
 * thread. showAd reads the ad key and type string, maps the type to AdType, and then, by AdGroup,
 * either adds a banner view to adLayout or starts a full-screen ad. The OnAdLeaveListener is
 * passed on to every provider call.
 */
package com.cynetia.ads.provider;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.cynetia.ads.types.AdGroup;
import com.cynetia.ads.types.AdType;
import com.cynetia.ads.widget.CynetiaAdLayout;

import java.util.HashMap;

public class AdLoadTask extends AsyncTask{

	Activity activity;

    String groupKey;
    AdGroup adGroup;
    CynetiaAdLayout adLayout;
    OnAdLeaveListener listener;
	
	public AdLoadTask(Activity activity, String groupKey, AdGroup adGroup, CynetiaAdLayout adLayout, OnAdLeaveListener listener) {
		this.activity = activity;
		this.groupKey = groupKey;
		this.adGroup = adGroup;
		this.adLayout = adLayout;
		this.listener = listener;
	}
	
	/**
	 * The varargs are never read; null comes back both when the network check fails and when
	 * fetchAdInfo returns null.
	 */
	protected HashMap loadAdConfig(String... urls) {
		
		if(AdClient.isNetworkAvailable(activity)) {
			HashMap adInfo = AdClient.fetchAdInfo(groupKey);
			if(adInfo != null) {
				return adInfo;
			}
		}
		return null;
	}
	
	protected void showAd(HashMap info) {
		
		// A null map (offline or failed fetch) shows nothing and logs nothing.
		if(info == null) {
			return;
		}

		String adKey = (String)info.get(AdClient.KEY_AD_KEY);
		if(adKey == null || "".equals(adKey)) {
			Log.e("Cynetia_Ad", "adKey is null");
			return;
		}

		String adTypeString = (String)info.get(AdClient.KEY_AD_TYPE);
		if(adTypeString == null || "".equals(adTypeString)) {
			Log.e("Cynetia_Ad", "adType is null");
			return;
		}
		
		AdType adType = null;
		// Matching is exact and case-sensitive; for example, "admob" falls through to the final
		// else and returns without a log.
		if(adTypeString != null && "ADMOB".equals(adTypeString)) {
			adType = AdType.TYPE_ADMOB;
		} else if(adTypeString != null && "TORVOZO".equals(adTypeString)) {
			adType = AdType.TYPE_TORVOZO;
		} else if(adTypeString != null && "INMOBI".equals(adTypeString)) {
			adType = AdType.TYPE_INMOBI;
		} else if(adTypeString != null && "CYNETIA".equals(adTypeString)) {
			adType = AdType.TYPE_MONGOLEE;
		} else {
			return;
		}
		
		// Any group other than these two shows nothing.
		if(adGroup == AdGroup.GROUP_320_50) {
			switch (adType) {
			case TYPE_ADMOB:
				adLayout.addView(AdmobAds.createBanner(activity, adKey, listener));
				break;
			case TYPE_INMOBI:
				adLayout.addView(InmobiAds.createInmobiBanner(activity, adKey,listener));
				break;
			case TYPE_TORVOZO:
				adLayout.addView(TorvozoAds.createTorvozoBanner(activity, adKey,listener));
				break;
			case TYPE_MONGOLEE:
				// The Cynetia image ad fetches its bitmap in a second task, keyed by adKey.
				new ImageAdTask(activity, groupKey, adKey, adGroup, adLayout,listener).execute(new String[0]);
				break;

			default:
				Log.e("Cynetia_Ad", "Ad is null");
				break;
			}
			
		} else if(adGroup == AdGroup.GROUP_INTERSTITIAL) {
			switch (adType) {
			case TYPE_ADMOB:
				AdmobAds.loadInterstitial(activity, adKey,listener);
				break;
			case TYPE_INMOBI:
				InmobiAds.loadInmobiInterstitial(activity, adKey,listener);
				break;
			// Torvozo has no interstitial here, so this type shows nothing.
			case TYPE_TORVOZO:
				break;
			case TYPE_MONGOLEE:
				// adLayout is passed as null because ImageAdTask's interstitial path shows a
				// dialog and never reads it.
				new ImageAdTask(activity, groupKey, adKey, AdGroup.GROUP_INTERSTITIAL, null,listener).execute(new String[0]);
				break;

			default:
				Log.e("Cynetia_Ad", "Ad is null");
				break;
			}
		}
	}

    @Override
    protected Object doInBackground(Object... params) {
		return loadAdConfig((String[])params);
    }

	@Override
	protected void onPostExecute(Object info) {
		showAd((HashMap)info);
	}
}
