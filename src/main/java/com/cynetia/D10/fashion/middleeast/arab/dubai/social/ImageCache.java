package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CacheManager;
import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CachedImage;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Small pictures (icons, avatars) kept in memory once loaded; the first load runs on its own
 * thread and reports through the callback on the caller's thread.
 */
public class ImageCache {

	final Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * Returns the drawable when it is in memory; otherwise starts loading it and returns null.
	 */
	public Drawable loadDrawable(String url, DrawableCallback callback) {
		SoftReference<Drawable> ref = cache.get(url);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		new DrawableLoadThread(this, url, new DrawableHandler(this, callback, url)).start();
		return null;
	}

	/**
	 * Reads the picture from the file cache, or fetches it; null when neither works.
	 */
	public static Drawable load(String url) {
		CachedImage image = CacheManager.getInstance().getFromCache("IMAGE", url);
		if (image == null) {
			image = CacheManager.getInstance().getFromNetwork("IMAGE", url);
		}
		Bitmap bitmap = image != null ? image.getBitmap() : null;
		return bitmap != null ? new BitmapDrawable(bitmap) : null;
	}
}
