/*
 * Lazily builds one Handler on the main looper and returns that same instance afterwards;
 * synchronized so concurrent first calls cannot build two.
 */
package com.melravio.babycould.share.platform;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的 Handler, 供分享回调切回界面线程
 */
public class MainThread {

	private static Handler handler;

	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}
