/*
 * Stand-in for the InMobi SDK, which no registry serves; ad services are not rebuilt here. It keeps
 * the members the app calls and shows a plain placeholder where an ad would be.
 */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class IMAdView extends TextView {
    private IMAdListener listener;

    public IMAdView(Activity activity, int adSize, String appId) {
        super(activity);
        setText("InMobi " + appId);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF6A1B9A);
        setMinimumWidth(320);
        setMinimumHeight(50);
    }

    public void setIMAdListener(IMAdListener listener) {
        this.listener = listener;
    }
}
