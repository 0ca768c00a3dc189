/*
 * Stand-in for the AdMob SDK, which no registry serves; ad services are not rebuilt here. It keeps
 * the members the app calls and shows a plain placeholder where an ad would be.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        setText("AdMob " + adUnitId);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    /** The placeholder is there at once; the listener hears so on the next pass of the loop. */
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
}
