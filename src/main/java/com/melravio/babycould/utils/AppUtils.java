/*
 * Stateless static helpers for package and device tasks: ordering dotted version strings, reading
 * this app's or another package's info through PackageManager, saving the visible window as a JPEG
 * on external storage, and opening the dialer. No state passes between the methods, so they can be
 * called in any order.
 */
package com.melravio.babycould.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.IOException;

/**
 * app信息工具
 * 
 */

public class AppUtils {
	public static int pendingCount = 0;
	public static int maxCount = 0;

	/**
	 * 版本号比较
	 * 
	 * @return 0代表相等，正数代表versionOnline大于versionLocal，负数代表versionOnline小于versionLocal
	 */
	public static int compareVersions(String versionOnline, String versionLocal) {
		String a[] = versionOnline.split("\\.");

		String b[] = versionLocal.split("\\.");

		int min = Math.min(a.length, b.length);// 获取长度最小值

		int i = 0;

		// Segments are compared pairwise up to the shorter count. The longer segment wins;
		// otherwise plain string order decides, which matches numeric order for unpadded digits.
		// Example: "1.10.2" vs "1.9.5" stops at "10" vs "9" and returns 1.
		while (min > 0) {
			int offset = a[i].length() - b[i].length();

			if (offset != 0) {
				return offset;
			}

			int offset2 = a[i].compareTo(b[i]);

			if (offset2 != 0) {
				return offset2;
			}

			min--;

			i++;
		}
		// When all shared segments are equal, the segment count decides: "1.2.1" vs "1.2" gives 1.
		return a.length - b.length;
	}

	/**
	 * 截屏，保存到固定路径
	 * 
	 * @return 始终返回null
	 */
	public static Bitmap saveScreenshot(Activity activity, int ignoreFromtop, String filePath) throws IOException {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap viewBitmap = view.getDrawingCache();
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		Point ps = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(ps);
		// The crop skips the status bar (frame.top) and then ignoreFromtop pixels. On a 1080x1920
		// display with a 60 px bar and ignoreFromtop 100, it starts at y=160 and is 1760 px tall.
		Bitmap screentshotBitmap = Bitmap.createBitmap(viewBitmap, 0, statusBarHeight + ignoreFromtop, ps.x, ps.y - statusBarHeight - ignoreFromtop);
		viewBitmap.recycle();
		view.destroyDrawingCache();
		BitmapUtils.saveBitmapAsJpeg(Environment.getExternalStorageDirectory() + "/babyCloud/screan_catch_temp.jpg", screentshotBitmap);
		return null;
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static String getVersionName(Context context) {

		String versionName;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed lookup of this app's own package yields "1.0".
			versionName = "1.0";
		}
		return versionName;
	}

	/**
	 * 检查应用程序是否安装
	 * 
	 * @return returns true:已安装 false:未安装
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		boolean installed = false;
		if ((packageName != null) && !("".equals(packageName))) {
			PackageManager pm = context.getPackageManager();
			try {
				// Only NameNotFoundException means absent; null or empty names skip the lookup and
				// report false.
				pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
		}
		return installed;
	}

	/**
	 * 呼叫电话方法
	 * 
	 * @param number
	 *            电话号码
	 */
	public static void callPhone(Context context, String number) {

		Uri uri = Uri.parse("tel:" + number);
		// ACTION_DIAL fills in the dialer without placing the call; NEW_TASK lets a non-Activity
		// context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}
}
