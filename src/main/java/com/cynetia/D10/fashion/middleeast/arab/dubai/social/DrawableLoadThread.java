/*
 * Background thread that loads a Drawable for one URL, stores it in the ImageCache map behind a
 * SoftReference, then posts it to the handler.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 图片加载线程
 */
class DrawableLoadThread extends Thread {

	final ImageCache imageCache;

	private final String url;

	private final Handler handler;

	DrawableLoadThread(ImageCache imageCache, String url, Handler handler) {
		this.imageCache = imageCache;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable drawable = ImageCache.load(url);
		// Caching before posting means the callback finds the entry already present; the collector
		// may clear the SoftReference under memory pressure.
		imageCache.cache.put(url, new SoftReference<Drawable>(drawable));

		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
