package com.cynetia.D10.fashion.middleeast.arab.dubai.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * A picture kept in the cache folder.
 */
public class CachedImage {
	private final File file;

	CachedImage(File file) {
		this.file = file;
	}

	/**
	 * Decodes the file; null when it is not a picture.
	 */
	public Bitmap getBitmap() {
		return BitmapFactory.decodeFile(file.getPath());
	}
}
