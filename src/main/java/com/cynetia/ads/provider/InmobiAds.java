/*
 * Creates banners and loads interstitials with the com.inmobi SDK. Each call overwrites the static
 * listener, and loadInmobiInterstitial also overwrites interstitialAd. The listener classes read
 * these fields.
 */
package com.cynetia.ads.provider;

import android.app.Activity;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdView;

public class InmobiAds {
	
	static IMAdInterstitial interstitialAd;
	static OnAdLeaveListener listener;
	
	public static IMAdView createInmobiBanner(Activity activity, String partnerId, OnAdLeaveListener listener){
		
		InmobiAds.listener = listener;
		
		IMAdView imAdView = new IMAdView(activity, 15, partnerId);
		imAdView.setIMAdListener(new InmobiBannerListener());
		
		return imAdView;
		
	}
	
	public static void loadInmobiInterstitial(Activity activity, String partnerId, OnAdLeaveListener listener){
		InmobiAds.listener = listener;
		interstitialAd = new IMAdInterstitial(activity, partnerId);
		// The listener is attached before loadNewAd so the load result reaches
		// InmobiInterstitialListener, which shows the ad.
		interstitialAd.setIMAdInterstitialListener(new InmobiInterstitialListener());
		interstitialAd.loadNewAd();
		
	}

}
