/*
 * Stand-in for the AdMob SDK, which no registry serves; ad services are not rebuilt here. It keeps
 * the members the app calls and shows a plain placeholder where an ad would be.
 */
package com.google.ads;

public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
