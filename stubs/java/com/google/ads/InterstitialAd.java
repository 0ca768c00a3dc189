/*
 * Stand-in for the AdMob SDK, which no registry serves; ad services are not rebuilt here. It keeps
 * the members the app calls and shows a plain placeholder where an ad would be.
 */
package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Activity activity;
    private final String adUnitId;
    private AdListener listener;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the placeholder as a dialog. */
    public void show() {
        new AlertDialog.Builder(activity).setMessage("AdMob " + adUnitId).show();
    }
}
