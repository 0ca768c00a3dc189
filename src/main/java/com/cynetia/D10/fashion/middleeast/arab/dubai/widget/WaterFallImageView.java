package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ThreadManager;

/**
 * An ImageView that loads its picture off the UI thread, through the file cache and the shared
 * thread pool, and shows it scaled to a width.
 */
public class WaterFallImageView extends ImageView {

    /**
     * List tiles, already scaled, so that scrolling back shows them at once.
     */
    static final LruCache<String, Bitmap> tiles = new LruCache<String, Bitmap>(64);

    public WaterFallImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads url and shows it scaled to width while this view's tag still names url.
     *
     * @param keepInMemory true for list tiles, which are kept in memory once scaled
     * @param index        the picture's place on its screen: earlier ones load first
     * @param downloadView shown once the picture is in, and saves it when tapped; may be null
     */
    public void loadImage(final String url, final int width, final boolean keepInMemory, final int index,
            final ImageView.ScaleType scaleType, final View downloadView) {
        setScaleType(scaleType);
        final Bitmap tile = keepInMemory ? tiles.get(url) : null;
        if (tile != null) {
            setImageBitmap(tile);
            return;
        }
        setImageDrawable(null);
        ThreadManager.threadPool.addTask(new ImageLoadTask(this, url, width, keepInMemory, index, downloadView));
    }
}
