/*
 * Stand-in for the InMobi SDK, which no registry serves; ad services are not rebuilt here. It keeps
 * the members the app calls and shows a plain placeholder where an ad would be.
 */
package com.inmobi.androidsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class IMAdInterstitial {
    public enum State {
        INIT, LOADING, READY, ACTIVE
    }

    private final Activity activity;
    private final String appId;
    private IMAdInterstitialListener listener;
    private State state = State.INIT;

    public IMAdInterstitial(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void setIMAdInterstitialListener(IMAdInterstitialListener listener) {
        this.listener = listener;
    }

    /** The placeholder is ready at once; the listener hears so on the next pass of the loop. */
    public void loadNewAd() {
        state = State.LOADING;
        new Handler(Looper.getMainLooper()).post(() -> {
            state = State.READY;
            if (listener != null) {
                listener.onAdRequestLoaded(this);
            }
        });
    }

    public State getState() {
        return state;
    }

    /** Shows the placeholder as a dialog. */
    public void show() {
        state = State.ACTIVE;
        new AlertDialog.Builder(activity).setMessage("InMobi " + appId).show();
    }
}
