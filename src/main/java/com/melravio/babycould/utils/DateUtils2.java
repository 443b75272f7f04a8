/*
 * Turns epoch-second strings into the Chinese date labels the screens show, and maps fence day
 * lists to and from picker text. Every conversion parses its argument with Long.parseLong after
 * trim, so a null or non-numeric string throws. Calendar and SimpleDateFormat work in the device's
 * default time zone. getWeekDescription and fillWeekFlags are a pair: text made by the first
 * restores the nine weekNames flags through the second.
 */
package com.melravio.babycould.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Date texts for epoch-second strings (the server's time format), and the week keys of the fence
 * day picker: [0] workday group, [1] weekend group, [2..8] Monday to Sunday.
 */
public class DateUtils2 {

	/**
	 * The order is relied on: fillWeekFlags maps day d (1..7) to index d+1 and reads indexes 0 and
	 * 1 as the groups.
	 */
	public static String[] weekNames = { "工作日", "周末", "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六", "星期日" };

	private static final String[] DAY_SHORT = { "一", "二", "三", "四", "五", "六", "日" };

	private static final long DAY_SECONDS = 86400L;

	private static Date toDate(String seconds) {
		return new Date(Long.parseLong(seconds.trim()) * 1000);
	}

	private static String format(String pattern, String seconds) {
		// A new SimpleDateFormat is built per call because instances of that class must not be
		// shared across threads; it uses the default locale and time zone.
		return new SimpleDateFormat(pattern).format(toDate(seconds));
	}

	/** Epoch seconds → "yyyy-MM-dd". */
	public static String formatTimestampDate(String seconds) {
		return format("yyyy-MM-dd", seconds);
	}

	/** Epoch seconds → "M月d日". */
	public static String formatMonthDay(String seconds) {
		return format("M月d日", seconds);
	}

	/** Epoch seconds → "M月d日 星期X". */
	public static String formatMonthDayWeekday(String seconds) {
		return formatMonthDay(seconds) + " 星期" + DAY_SHORT[dayIndex(toDate(seconds))];
	}

	/** Monday 0 … Sunday 6. */
	private static int dayIndex(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar numbers Sunday 1 to Saturday 7. Adding 5 and taking mod 7 turns Monday (2) into
		// 0 and Sunday (1) into 6.
		return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	/** "今天", "昨天", "前天", else "M月d日". */
	public static String getRelativeDayLabel(String seconds) {
		// Both ends are local midnights, so any time on the same day gives 0. Example: today 00:00
		// minus yesterday 00:00 = 86400, which is 1 and gives 昨天. Future dates give negative
		// counts and fall through to the date text.
		long days = (Long.parseLong(getTodayStartSeconds()) - dayStart(Long.parseLong(seconds.trim())))
				/ DAY_SECONDS;
		if (days == 0) {
			return "今天";
		} else if (days == 1) {
			return "昨天";
		} else if (days == 2) {
			return "前天";
		}
		return formatMonthDay(seconds);
	}

	/** Today as "M月d日". */
	public static String getNowChineseString() {
		return formatMonthDay(getTodayStartSeconds());
	}

	private static long dayStart(long seconds) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(seconds * 1000);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis() / 1000;
	}

	/** Local midnight of today in epoch seconds. */
	public static String getTodayStartSeconds() {
		return "" + dayStart(System.currentTimeMillis() / 1000);
	}

	public static String previousDay(String seconds) {
		return minusDays(seconds, 1);
	}

	public static String nextDay(String seconds) {
		return minusDays(seconds, -1);
	}

	public static String minusDays(String seconds, int days) {
		// The shift is in fixed 86400-second days; a negative count moves forward, which nextDay
		// uses. The int count times the long constant is computed as a long.
		return "" + (Long.parseLong(seconds.trim()) - days * DAY_SECONDS);
	}

	/** Day of month without a leading zero, e.g. "1". */
	public static String getDayOfMonth(String seconds) {
		return format("d", seconds);
	}

	/** Month number without a leading zero, e.g. "3". */
	public static String getMonthNumber(String seconds) {
		return format("M", seconds);
	}

	/** Full years from the birthday until now. */
	public static int getAgeInYears(String birthdaySeconds) {
		Calendar birth = Calendar.getInstance();
		birth.setTime(toDate(birthdaySeconds));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// A birthday not yet reached this year takes one year off; a birthday in the future gives
		// 0.
		if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age < 0 ? 0 : age;
	}

	/** The expiry date is at most thirty days away (or past). */
	public static boolean isExpiringSoon(String expirySeconds) {
		return isWithinThirtyDays(expirySeconds);
	}

	public static boolean isWithinThirtyDays(String expirySeconds) {
		// Dates already past give a negative difference and so also count as expiring soon.
		return Long.parseLong(expirySeconds.trim()) - System.currentTimeMillis() / 1000 <= 30 * DAY_SECONDS;
	}

	public static String formatRelativeTime(String seconds) {
		return TimeUtils.formatRelativeTime(seconds);
	}

	/**
	 * Fence days "1,3,7" (Monday 1 … Sunday 7) as the day picker shows them: 工作日、周末, 工作日、星期六,
	 * 工作日, 周末, or day by day such as 星期一、三,周末.
	 */
	public static String getWeekDescription(String validtime) {
		if (validtime == null || validtime.equals("")) {
			return "";
		}
		// Only these exact strings, in the order 1..7, get group names. The same days in another
		// order or with spaces fall through to the day-by-day form.
		if (validtime.equals("1,2,3,4,5,6,7")) {
			return "工作日、周末";
		} else if (validtime.equals("1,2,3,4,5,6")) {
			return "工作日、星期六";
		} else if (validtime.equals("1,2,3,4,5,7")) {
			return "工作日、星期日";
		} else if (validtime.equals("1,2,3,4,5")) {
			return "工作日";
		} else if (validtime.equals("6,7")) {
			return "周末";
		}
		String text = "星期";
		for (int day = 1; day <= 7; day++) {
			// contains is checked on the raw text, so a digit 1..7 anywhere in it selects that
			// day.
			if (validtime.contains("" + day)) {
				text += DAY_SHORT[day - 1] + "、";
			}
		}
		text = text.substring(0, text.length() - 1);
		// Example: "1,3,6,7" builds 星期一、三、六、日、, the trailing 、 is dropped, and the replace yields
		// 星期一、三,周末.
		return text.replace("、六、日", ",周末");
	}

	/**
	 * Sets all nine weekNames flags from a text made by getWeekDescription; the group flags follow
	 * their days.
	 */
	public static void fillWeekFlags(HashMap<String, Boolean> flags, String text) {
		if (text == null) {
			text = "";
		}
		boolean workday = text.contains("工作日");
		boolean weekend = text.contains("周末");
		// With the group words and 星期 removed, only day characters remain. Example: 工作日、星期六 leaves
		// 、六, so Monday to Friday come from the group and Saturday from the day.
		String days = text.replace("工作日", "").replace("周末", "").replace("星期", "");
		for (int day = 1; day <= 7; day++) {
			boolean inGroup = day <= 5 ? workday : weekend;
			// weekNames[day + 1] is that day's key: day 1 gives 星期一 and day 7 gives 星期日.
			flags.put(weekNames[day + 1], inGroup || days.contains(DAY_SHORT[day - 1]));
		}
		boolean allWork = true;
		// The group flags are recomputed from the days just set, so 工作日 is true only when Monday
		// to Friday all are. The values read here were all put above, so unboxing sees no null.
		for (int i = 2; i < 7; i++) {
			allWork &= flags.get(weekNames[i]);
		}
		flags.put(weekNames[0], allWork);
		flags.put(weekNames[1], flags.get(weekNames[7]) && flags.get(weekNames[8]));
	}
}
