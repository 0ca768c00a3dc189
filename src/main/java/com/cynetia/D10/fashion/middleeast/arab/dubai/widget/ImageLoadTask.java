package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ImageCache;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.PrioritizedTask;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.WallpaperDownloader;

/**
 * Loads one picture for a WaterFallImageView. It runs twice: first in the thread pool, where it
 * reads or fetches and scales the picture, then on the UI thread, where it shows it. Its download
 * view saves the picture.
 */
class ImageLoadTask extends PrioritizedTask implements View.OnClickListener {
    private final WaterFallImageView imageView;
    private final String url;
    private final int width;
    private final boolean keepInMemory;
    private final int index;
    private final View downloadView;
    private Bitmap bitmap;

    ImageLoadTask(final WaterFallImageView imageView, final String url, final int width, final boolean keepInMemory,
            final int index, final View downloadView) {
        this.imageView = imageView;
        this.url = url;
        this.width = width;
        this.keepInMemory = keepInMemory;
        this.index = index;
        this.downloadView = downloadView;
    }

    /**
     * The first pictures of a screen come first.
     */
    @Override
    public int getPriority() {
        return -index;
    }

    @Override
    public void run() {
        if (bitmap == null) {
            final BitmapDrawable drawable = (BitmapDrawable) ImageCache.load(url);
            final Bitmap loaded = drawable != null ? drawable.getBitmap() : null;
            if (loaded != null && width > 0) {
                bitmap = Bitmap.createScaledBitmap(loaded, width, Math.max(1, loaded.getHeight() * width / loaded.getWidth()), true);
                if (keepInMemory) {
                    WaterFallImageView.tiles.put(url, bitmap);
                }
                new Handler(Looper.getMainLooper()).post(this);
            }
        } else if (url.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
            if (downloadView != null) {
                downloadView.setVisibility(View.VISIBLE);
                downloadView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        new WallpaperDownloader().download(url);
    }
}
