package com.cynetia.D10.fashion.middleeast.arab.dubai.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A picture kept in the cache folder.
 */
public class CachedImage {
	private final File file;

	CachedImage(File file) {
		this.file = file;
	}

	/**
	 * Decodes the file; null when it is not a picture or can't be read.
	 */
	public Bitmap getBitmap() {
		try {
			byte[] data = Files.readAllBytes(file.toPath());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		}
	}
}
