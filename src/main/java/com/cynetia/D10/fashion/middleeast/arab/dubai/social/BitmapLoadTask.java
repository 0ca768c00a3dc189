/*
 * Pool task that fetches an image over the network for a WallpaperDownloader, stores the bitmap on
 * it, then calls its save step or its wallpaper step according to its mode. It runs on a pool
 * thread, so those calls happen off the caller's thread.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.util.Log;

import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CacheManager;
import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CachedImage;

class BitmapLoadTask extends PrioritizedTask implements Cancelable {

	final WallpaperDownloader downloader;

	private String url;
	
	public BitmapLoadTask(WallpaperDownloader downloader, String url) {
		this.downloader = downloader;
		this.url = url;
	}

	@Override
	public boolean isCancelled() {
		// Returns false, so the task never reports itself cancelled.
		return false;
	}
	
	@Override
    public void run() {
        long startMS = System.currentTimeMillis();
		try {
			// 网络加载
			CachedImage ci = CacheManager.getInstance().getFromNetwork("IMAGE", url);
			
			if (ci != null)
				downloader.bitmap = ci.getBitmap();
			else
				downloader.bitmap = null;
			
			if (downloader.bitmap != null) {
				if (downloader.mode == 0)
					downloader.saveBitmap();
				else
					downloader.applyWallpaper();
			}

		} catch (Exception e) {
			Log.e("图片下载异常：", "url:" + url, e);
		} finally {
			// The elapsed time is logged whether the fetch succeeded, failed or threw.
			long end = System.currentTimeMillis();
			Log.w("图片线程getBitmap完成:", "耗时：" + (end - startMS) + ",url:" + url);
		}
    }

	@Override
    public String toString() {
        return "LoadBitmapThread:" + url + "";
    }

}
