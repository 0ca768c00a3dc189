/*
 * Formats dates as zero-padded "yyyy-MM-dd HH:mm:ss" text in the device's local time zone, built
 * by hand from Date fields.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static String now() {
		Date now = new Date();
		return format(now);
	}

	@SuppressWarnings("deprecation")
	public static String format(Date d) {
		// getYear counts from 1900 and getMonth from zero, hence the offsets. Each other field
		// under 10 gets a leading zero, so 9 becomes "09".
		int y = d.getYear() + 1900;
		int m = d.getMonth() + 1;
		int day = d.getDate();
		int h = d.getHours();
		int min = d.getMinutes();
		int s = d.getSeconds();
		return new StringBuilder().append(y).append("-").append(m < 10 ? "0" + m : m).append("-").append(day < 10 ? "0" + day : day).append(" ").append(h < 10 ? "0" + h : h).append(":").append(min < 10 ? "0" + min : min).append(":").append(s < 10 ? "0" + s : s)
				.toString();
	}
}
