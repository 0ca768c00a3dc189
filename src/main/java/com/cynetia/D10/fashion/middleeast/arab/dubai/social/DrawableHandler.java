/*
 * Passes the Drawable carried by each message to the callback, together with the URL it was made
 * for. The callback runs on the thread whose Looper this Handler was created on.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for 图片读取
 */
class DrawableHandler extends Handler {

    final ImageCache imageCache;

    private final DrawableCallback callback;

    private final String url;

    DrawableHandler(ImageCache imageCache, DrawableCallback callback, String url) {
        this.imageCache = imageCache;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onDrawableLoaded((Drawable) msg.obj, url);
    }
}
