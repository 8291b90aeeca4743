/*
 * Static helpers that format and parse dates and match strings against phone-number and
 * six-digit-code patterns; every call builds its own formatter or pattern, so calls share no
 * state.
 */
package com.sm.weather.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateUtils {


	/**
	 * 格式化时间
	 */
	public static String formatDate(Date date, String format) {
		// Missing input returns null; formatting uses the device's default locale and time zone.
		if(format==null||format.length()==0||date==null)
			return null;
		SimpleDateFormat sf=new SimpleDateFormat(format);
		return sf.format(date);
	}

	public static boolean isPhoneNumber(String number){
		String s ="((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}";
		return Pattern.compile(s).matcher(number).matches();
	}

	/**
	 * 是否数字验证码
	 */
	public static boolean isSixDigitCode(String code){
		String s = "[0-9]{6}";
		return Pattern.compile(s).matcher(code).matches();
	}

	public static Date parseDate(String dateString, String formatString) {

		if(formatString == null || formatString.isEmpty()) {
			formatString = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.CHINESE);

		// Parsing is pinned to GMT+8, so results don't depend on the device zone; parse failures
		// fall through to return null.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

		Date date = null;

		try {
			date = sdf.parse(dateString);
		} catch (Exception e) {
		}

		return date;
	}
}
