/*
 * Small image helpers: writing upload bytes to a new JPEG under babyCloud on external storage,
 * fetching a bitmap over HTTP, cutting a bitmap into a rounded shape, and setting a TextView's
 * left or right icon. Failures in writing or downloading end in null rather than an exception.
 * saveBitmap passes straight to BitmapUtils and does throw.
 */
package com.melravio.babycould.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.TextView;

/**
 * 图片工具: 临时文件, 下载, 圆角, 保存, TextView 左右图标
 */
public class ImageUtils {

	/** 写入临时图片文件, 失败返回 null */
	public static File writeTempFile(byte[] data) {
		if (data == null) {
			return null;
		}
		FileOutputStream out = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "babyCloud");
			dir.mkdirs();
			// The name comes from the current time in milliseconds, so each call adds a new file
			// beside the earlier ones.
			File file = new File(dir, "upload_temp_" + System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(file);
			out.write(data);
			return file;
		} catch (IOException e) {
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** 下载图片, 失败返回 null */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// 15-second limits apply to connecting and to each read, so a server that does not
			// answer leads to null rather than an endless wait.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream returns null for data that is not an image, and that null reaches
				// the caller as well.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** 同 downloadBitmap */
	public static Bitmap loadBitmapSafely(String url) {
		return downloadBitmap(url);
	}

	public static Bitmap toRoundedCorner(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The radius is half the shorter side, so a square becomes a circle and a 200x100 bitmap
		// becomes a pill with 50-pixel rounded ends.
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded shape was drawn, so the corners
		// stay transparent in the ARGB output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
		BitmapUtils.saveBitmapAsJpeg(path, bitmap);
	}

	public static void setDrawableLeft(Drawable drawable, TextView textView) {
		// setCompoundDrawables draws nothing without bounds, so the icon gets its natural size;
		// the other three sides are cleared.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	public static void setDrawableRight(Drawable drawable, TextView textView) {
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}
}
