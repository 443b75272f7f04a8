/*
 * Static logging front end over android.util.Log, plus a System.out variant. Every method does
 * nothing unless the public enabled flag is true; it starts false, so no output appears until some
 * code sets it. Methods without a tag use TAG.
 */
package com.melravio.babycould.log;

import android.util.Log;

/**
 * 日志工具: android.util.Log, 仅在 enabled 时输出
 */
public class LogUtils {

	private static final String TAG = "BabyCould";

	public static boolean enabled = false;

	public static void log(String msg) {
		// String.valueOf turns a null msg into the text "null", so Log always gets a non-null
		// message.
		if (enabled)
			Log.i(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		if (enabled)
			Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (enabled)
			Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		if (enabled)
			Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (enabled)
			Log.d(tag, String.valueOf(msg));
	}

	public static void info(String msg) {
		if (enabled)
			Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		if (enabled)
			Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		if (enabled)
			Log.w(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		if (enabled)
			Log.v(tag, String.valueOf(msg));
	}

	/**
	 * Error level under the default TAG.
	 */
	public static void e(String msg) {
		if (enabled)
			Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (enabled)
			Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable tr) {
		if (enabled)
			Log.e(tag, String.valueOf(msg), tr);
	}

	/**
	 * Goes to standard output instead of Log, yet is still gated by enabled.
	 */
	public static void print(String msg) {
		if (enabled)
			System.out.println(msg);
	}

	public static void logTag(String tag, String msg) {
		// Same as log(tag, msg): info level with the given tag.
		log(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logPair(String first, String second) {
		// Joins the two parts with no separator, e.g. ("id=", "7") logs "id=7" at info level under
		// TAG.
		log(TAG, first + second);
	}
}
