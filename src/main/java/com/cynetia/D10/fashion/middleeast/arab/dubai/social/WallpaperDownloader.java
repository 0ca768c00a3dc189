/*
 * Fetches an image by URL and either saves it as a JPEG file on external storage or sets it as the
 * device wallpaper, depending on mode. download and setWallpaperFromUrl set the mode, URL and
 * context, then loadBitmap tries the cache. On a miss it queues a BitmapLoadTask, which fills
 * bitmap and calls saveBitmap or applyWallpaper back on a pool thread. These steps share the
 * fields, so download must set savePath and fileName before saveBitmap runs.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CacheManager;
import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CachedImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperDownloader {

	private String       imageUrl;
	private Context      context;
	private String       savePath;
	private String       fileName;
	public  Bitmap       bitmap;
	int                  mode;		//0-save, 1-set as wallpaper

	public void loadBitmap() {

		try {
			// web缓存
			CachedImage ci = CacheManager.getInstance().getFromCache("IMAGE", imageUrl);
			if (ci != null)
				bitmap = ci.getBitmap();
			else
				bitmap = null;

			// A cache hit is handled here on the caller's thread and returns, so no network task
			// is queued.
			if (bitmap != null) {
				if (mode == 0)
					saveBitmap();
				else
					applyWallpaper();
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 网络加载
		BitmapLoadTask lbt = new BitmapLoadTask(this, imageUrl);
		ThreadManager.threadPool.addTask(lbt);
	}
	
	public void download(String imageUrl) {
		mode               = 0;
		this.imageUrl      = imageUrl;
		this.context       = AppContext.getContext();
		String filePath    = context.getString(R.string.app_name);

		// 如果SD卡不存在或无法使用
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			MessageUtils.showToast(AppContext.getContext(),
					R.string.detail_image_sd_fail, Toast.LENGTH_LONG);
			return;
		}

		savePath = new StringBuilder().append(Environment.getExternalStorageDirectory()) // SDCard
																					// Root
				.append(File.separator).append(filePath)
				.append(File.separator).toString();

		File file = new File(savePath);
		// 创建目录
		if (!file.exists()) {
			file.mkdirs();
		}

		int    b    = this.imageUrl.indexOf("//");
		int    e    = this.imageUrl.indexOf('/', b + 2);
		// Takes the path after the host and removes every slash, so a path "/a/b.jpg" gives
		// "ab.jpg". The URL needs a slash after the host, or substring(-1) throws.
		this.fileName    = this.imageUrl.substring(e).replace("/", "");
		// 文件可能已经存在
		File   tempFile = new File(savePath + fileName);
		// An existing file is reported as a successful download without fetching again.
		if (tempFile.exists()) {
			MessageUtils.showFormattedToast(context,
					R.string.detail_image_download_suc, R.string.app_name,
					Toast.LENGTH_LONG);
		} else {
			loadBitmap();
		}
	}

	public void saveBitmap() {

		if (bitmap != null) {
			try {
				// Save bitmap
				File file = new File(savePath + fileName);
				file.createNewFile();

				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					// Writes JPEG at quality 100 whatever the source format; finally closes the
					// stream even if compress or flush throws.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							fileOutputStream);
					fileOutputStream.flush();
				} finally {
					fileOutputStream.close();
				}

				// Notify the user
				MessageUtils.showFormattedToast(context,
						R.string.detail_image_download_suc, R.string.app_name,
						Toast.LENGTH_LONG);

			} catch (FileNotFoundException ef) {
				ef.printStackTrace();
			} catch (IOException ei) {
				ei.printStackTrace();
			}
		}
	}
	
	public void setWallpaperFromUrl(String imageUrl) {
		mode               = 1;
		this.imageUrl      = imageUrl;
		this.context       = AppContext.getContext();

		loadBitmap();
	}
	
	public void applyWallpaper() {
		try {
			AppContext.getContext().getApplicationContext().setWallpaper(bitmap);
			MessageUtils.showToast(context, R.string.msg_wallpaper_done, Toast.LENGTH_SHORT);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
