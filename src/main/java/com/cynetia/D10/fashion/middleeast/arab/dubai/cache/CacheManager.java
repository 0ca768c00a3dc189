/*
 * Keeps downloaded pictures as files in the app's cache folder, one subfolder per type, each file
 * named by the MD5 of its URL. getFromCache only looks for the file, getFromNetwork downloads it
 * into place, and cleanUp deletes old ones.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.cache;

import android.content.Context;
import android.util.Log;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Pictures fetched over HTTP and kept in the app's cache folder, one file per type and URL.
 */
public class CacheManager {
	/**
	 * Files older than this are dropped by cleanUp.
	 */
	static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

	private static final CacheManager instance = new CacheManager();

	public static CacheManager getInstance() {
		return instance;
	}

	/**
	 * Builds the file path and creates the type subfolder; null when there is no Context or no
	 * URL, which both getters pass on as null. %032x zero-pads the 128-bit digest, so every name
	 * is exactly 32 hex digits.
	 */
	private File fileFor(String type, String url) {
		Context context = AppContext.getContext();
		if (context == null || url == null) {
			return null;
		}
		File dir = new File(context.getCacheDir(), type);
		dir.mkdirs();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return new File(dir, String.format("%032x", new BigInteger(1, digest)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The cached picture, or null when it was never fetched.
	 */
	public CachedImage getFromCache(String type, String url) {
		File file = fileFor(type, url);
		return file != null && file.isFile() ? new CachedImage(file) : null;
	}

	/**
	 * Fetches the picture, keeps it in the cache folder and returns it; null on failure.
	 */
	public CachedImage getFromNetwork(String type, String url) {
		File file = fileFor(type, url);
		if (file == null) {
			return null;
		}
		// The download goes to a .part file and is renamed only after the whole body is written,
		// so getFromCache never sees a half-written picture.
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			return part.renameTo(file) ? new CachedImage(file) : null;
		} catch (IOException e) {
			Log.e("CacheManager", "getFromNetwork " + url + ": " + e);
			part.delete();
			return null;
		}
	}

	/**
	 * Drops cached files older than MAX_AGE.
	 */
	public void cleanUp() {
		Context context = AppContext.getContext();
		if (context == null) {
			return;
		}
		// MAX_AGE is 7 days in milliseconds, 604,800,000; a file last changed before now minus
		// that is deleted.
		long oldest = System.currentTimeMillis() - MAX_AGE;
		File[] dirs = context.getCacheDir().listFiles();
		// Only one level deep: each type subfolder's files are checked, while loose files in the
		// cache folder give null from listFiles and are skipped.
		for (int i = 0; dirs != null && i < dirs.length; i++) {
			File[] files = dirs[i].listFiles();
			for (int j = 0; files != null && j < files.length; j++) {
				if (files[j].lastModified() < oldest) {
					files[j].delete();
				}
			}
		}
	}
}
