/*
 * Stand-in for the AdMob SDK, which no registry serves; ad services are not rebuilt here. It keeps
 * the members the app calls and shows a plain placeholder where an ad would be.
 */
package com.google.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
