/*
 * Date and time formatting: second-level timestamp strings become month, year, year-month or
 * hour-minute text, and millisecond times and durations are formatted. Month and weekday keys map
 * to Chinese names, year picker labels are built from two cycle tables, and a year-month is
 * checked against a window ending at the current month. Each call builds its own formatter, arrays
 * or map, so nothing is shared, and formatting uses the default time zone.
 */
package com.melravio.babycould.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.melravio.babycould.log.LogUtils;

/***
 * 时间日期工具类
 * 
 */
public class DateTimeUtils {

	/**
	 * 按10项与12项两组循环组合出年份名称
	 * 
	 */
	public static String getCycleYearName(int year) {
		String[] tenCycle = { "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd",
				"\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd" };
		String[] twelveCycle = { "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\u00ee", "\ufffd\ufffd", "\ufffd\ufffd",
				"\ufffd\ufffd", "\u03b4", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd" };
		// The tables are indexed by year % 10 and year % 12, so the name pair repeats every 60
		// values; a negative year gives a negative index and throws.
		String cycleName = tenCycle[year % 10] + twelveCycle[year % 12];
		return cycleName;
	}

	/**
	 * 格式化日期时间
	 * 
	 */
	public static String formatDateTime(long millis) {
		Date date = new Date(millis);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = dateFormat.format(date);
		return dateString;
	}

	/**
	 * 格式化时分
	 * 
	 */
	public static String formatHourMinute(String timeMillis) {
		// The input is in seconds, hence the multiplication by 1000; a non-numeric string throws
		// NumberFormatException.
		Date date = new Date(Long.parseLong(timeMillis) * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String HHmm = sdf.format(date).toString();

		if (timeMillis.equals("0")) {
			LogUtils.debug("getHHmm", "timeMillis.equals(0),timeMillis=" + timeMillis + ",time=" + HHmm);
		}
		return HHmm;
	}

	/**
	 * 从1942年起生成107个年份选项
	 * 
	 */
	public static String[] buildYearOptions() {
		String[] options = new String[107];

		int year = 1942;
		for (int i = 0; i < options.length; i++) {
			// The labels cover 1942 through 2048. For 1942 the value passed is 1942 - 1900 + 36 =
			// 78, which selects entries 8 and 6 of the two tables.
			options[i] = getCycleYearName(year - 1900 + 36) + "\ufffd\ufffd(" + year + ")";
			year++;
		}

		return options;
	}

	/**
	 * 当天日期
	 * 
	 */
	public static String getTodayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 格式化时长
	 * 
	 */
	public static String formatDuration(int second) {
		// Minutes are zero-padded to two digits and not capped; seconds always take two digits. So
		// 75 gives "01:15", 5 gives "00:05", and 3725 gives "62:05".
		int m = second / 60;
		String time = null;

		if (m <= 0) {
			time = "00:";
		} else if (m < 10) {
			time = "0" + m + ":";
		} else {
			time = m + ":";
		}

		int s = second - m * 60;

		if (s == 0) {
			time = time + "00";
		} else {
			if (s < 10) {
				time = time + "0" + s;
			} else {
				time = time + s;
			}
		}

		return time;
	}

	/**
	 * 获取秒级时间戳月份
	 * 
	 */
	public static String getMonthOfTimestamp(String timestamp) {
		Date date = new Date(Long.parseLong(timestamp) * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		String monthString = sdf.format(date).toString();
		return monthString;
	}

	/**
	 * 获取秒级时间戳年份
	 * 
	 */
	public static String getYearOfTimestamp(String timestamp) {
		Date date = new Date(Long.parseLong(timestamp) * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String yearString = sdf.format(date).toString();
		return yearString;
	}

	/**
	 * 获取秒级时间戳年月
	 * 
	 */
	public static String formatYearMonth(String timestamp) {
		Date date = new Date(Long.parseLong(timestamp) * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		// Replacing "-0" drops the month's leading zero, so "2015-03" becomes "2015-3".
		String yearMonthString = sdf.format(date).toString().replace("-0", "-");
		return yearMonthString;
	}

	/**
	 * 中文月份：一月、二月、三月、...
	 */
	public static HashMap<String, String> getMonthNameMap() {
		// Keys are the zero-padded MM strings that getMonthOfTimestamp produces.
		HashMap<String, String> monthMap = new HashMap<String, String>();
		monthMap.put("01", "一月");
		monthMap.put("02", "二月");
		monthMap.put("03", "三月");
		monthMap.put("04", "四月");
		monthMap.put("05", "五月");
		monthMap.put("06", "六月");
		monthMap.put("07", "七月");
		monthMap.put("08", "八月");
		monthMap.put("09", "九月");
		monthMap.put("10", "十月");
		monthMap.put("11", "十一月");
		monthMap.put("12", "十二月");
		return monthMap;
	}

	/**
	 * 中文时间：周一、周二、周三、...
	 */
	public static HashMap<String, String> getWeekdayNameMap() {
		HashMap<String, String> weekdayMap = new HashMap<String, String>();
		// Keys run from "1" for Monday to "7" for Sunday.
		weekdayMap.put("1", "周一");
		weekdayMap.put("2", "周二");
		weekdayMap.put("3", "周三");
		weekdayMap.put("4", "周四");
		weekdayMap.put("5", "周五");
		weekdayMap.put("6", "周六");
		weekdayMap.put("7", "周日");
		return weekdayMap;
	}

	/**
	 * 解析时间类型为分钟
	 * 
	 */
	public static int parseMinutes(String timeStr) {
		// 将时间分割成小时和分钟
		String[] hourMinute = timeStr.split(":");
		// 将小时和分钟转换为分钟
		int minuteOfDay = Integer.parseInt(hourMinute[0]) * 60 + Integer.parseInt(hourMinute[1]);
		// Example: "08:30" gives 8 * 60 + 30 = 510; input without a colon throws.
		return minuteOfDay;
	}

	/**
	 * 判断指定年月是否在有效范围内
	 * */
	public static boolean isDateInRange(String date) {
		boolean isInRange = true;
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// Date.getYear counts from 1900 and getMonth from 0, hence the adjustments.
		int year = curDate.getYear() + 1900;
		int month = curDate.getMonth() + 1;
		String[] the_date = date.split("-");
		if (the_date != null && the_date.length > 0) {
			int theYear = Integer.parseInt(the_date[0]);
			// Input without a "-" makes the_date[1] throw ArrayIndexOutOfBoundsException.
			int theMonth = Integer.parseInt(the_date[1]);

			switch (year) {
			case 2014:
				if (!(theYear == 2014 && month >= 4 && theMonth <= month)) {
					isInRange = false;
				}
				break;

			default:
				if (year > 2014) {
					// After 2014, a date passes if it is April 2014 or later within 2014, in any
					// whole year in between, or up to the current month of this year. Example in
					// March 2016: "2015-7" passes, while "2016-5" and "2014-2" fail.
					if (!(theYear == 2014 && theMonth >= 4) && !(theYear > 2014 && theYear < year) && !(theYear == year && theMonth <= month)) {
						isInRange = false;
					}
				}
				break;
			}
		} else {
			isInRange = false;
		}
		return isInRange;
	}
}
