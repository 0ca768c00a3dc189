/*
 * Static helpers for device identity, string blankness, image size buckets and parsing of
 * "yyyy-MM-dd HH:mm:ss" style strings. getUuid is the entry point for an identifier. It reads
 * stored preferences first, falls back to getDeviceUuid and then to a random UUID, and saves
 * whatever the fallback gives. Both identity methods read the Context from AppContext, so
 * setContext must have run first.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Calendar;
import java.util.UUID;

public class AppUtils {

	/**
	 * 获取本台手机唯一识别号
	 */
	public static String getDeviceUuid() {
		// Stays "0" if any step throws, and getUuid treats "0" as no value.
		String uuid = "0";
		try {
			Context context = AppContext.getContext();
			TelephonyManager tm = (TelephonyManager) ((Activity) context).getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null result into the text "null", so the hashing below
			// never sees null.
			String tmDevice = "" + tm.getDeviceId();
			String tmSerial = "" + tm.getSimSerialNumber();
			String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The high 64 bits come from the Android ID hash. The low 64 bits hold the device-ID
			// hash in the top half and the serial hash in the bottom half, masked so a negative
			// int does not sign-extend over the top half.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
			uuid = deviceUuid.toString();
		} catch (Exception e) {

		}
		return uuid;
	}

	public static boolean isBlank(String value) {
		if (value == null) {
			return true;
		}
		value = value.trim();
		// Whitespace-only text and the literal text "null" count as blank, just like null itself.
		return "".equals(value) || "null".equals(value);
	}

	public static int[] getAdaptedSize(int width, int height) {
		int[] arr = new int[2];
		int adaptedImageWidth = 288;
		int adaptedImageHeight = 210;
		// Either side over 960 picks the larger bucket: 1000x500 gives 560x350, while 960x960
		// stays 288x210 because the test is strict.
		if (width > 960 || height > 960) {
			adaptedImageWidth = 560;
			adaptedImageHeight = 350;
		}
		arr[0] = adaptedImageWidth;
		arr[1] = adaptedImageHeight;
		return arr;
	}

	public static String getUuid() {
		String uuid = null;
		final SharedPreferences preferences = AppContext.getContext().getSharedPreferences("preferenceUuid", Context.MODE_PRIVATE);
		uuid = preferences.getString("preferenceGcmRegId", "0");
		// A stored value under the first key wins and is returned as is, without being copied to
		// the second key.
		if (uuid == null || "0".equals(uuid)) {
			uuid = preferences.getString("preferenceUuidId", "0");
			if (uuid == null || "0".equals(uuid)) {
				uuid = AppUtils.getDeviceUuid();
				if (uuid == null || "0".equals(uuid)) {
					uuid = "0";
					try {
						uuid = UUID.randomUUID().toString();
					} catch (Exception e) {
					}
				}
				// Only the fallback paths write, so later calls stop at the second key and return
				// the same value.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("preferenceUuidId", uuid);
				editor.commit();
			}
		}
		return uuid;
	}

	public static String getDatePart(String date) {
		String result = null;
		try {
			String[] splitTime = date.split(" ");
			String dateTimeString = splitTime[0];
			String[] arrays = dateTimeString.split("-");
			// Keeps the first three dash-separated fields of the part before the first space. Too
			// few fields, or null input, end in the catch and return null.
			result = arrays[0] + "-" + arrays[1] + "-" + arrays[2];
		} catch (Exception e) {
		}
		return result;
	}

	public static String getDateTimeReversed(String date) {
		String result = null;
		try {
			String[] splitTime = date.split(" ");
			String dateString = splitTime[0];
			String dateArr[] = dateString.split("-");
			String timeString = splitTime[1];
			String timeArr[] = timeString.split(":");
			// Puts the time before the date. Input with no time part, or with fewer than three
			// fields in either part, yields null.
			result = timeArr[0] + ":" + timeArr[1] + ":" + timeArr[2] + " " + dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2];
		} catch (Exception e) {
		}
		return result;
	}

	public static boolean isToday(String date) {
		boolean today = false;
		try {
			String[] splitTime = date.split(" ");
			String dateTimeString = splitTime[0];
			String[] arrays = dateTimeString.split("-");
			int year = Integer.parseInt(arrays[0]);
			int month = Integer.parseInt(arrays[1]);
			int dayOfM = Integer.parseInt(arrays[2]);
			Calendar calendar = Calendar.getInstance();
			int currentYear = calendar.get(Calendar.YEAR);
			// Calendar months start at zero, so one is added to match the parsed month. The
			// comparison uses the device's default time zone.
			int currentMonth = calendar.get(Calendar.MONTH) + 1;
			int currentDayOfM = calendar.get(Calendar.DAY_OF_MONTH);
			if (year == currentYear && month == currentMonth && dayOfM == currentDayOfM) {
				today = true;
			} else {
				today = false;
			}
		} catch (Exception e) {
			today = false;
		}
		return today;
	}
}
