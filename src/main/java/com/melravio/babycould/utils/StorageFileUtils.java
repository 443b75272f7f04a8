/*
 * Handles the app's babyCloud folder on external storage and a few file tasks: the MD5 and saving
 * of a cached locate page, reading a file into bytes, deleting, and resolving a file: or content:
 * Uri to a path. getLocateHtmlMd5 and saveLocateHtmlCache work on whatever file the caller passes,
 * and the page is written as UTF-8.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files of the app under <external storage>/babyCloud/, and the cached locate page.
 */
public class StorageFileUtils {

	public static String getBabyCloudPath() {
		// Ends with a slash so a file name can be appended directly.
		return Environment.getExternalStorageDirectory() + "/babyCloud/";
	}

	/**
	 * MD5 of the cached locate page, sent to /locate/circle; null when there is no cached page,
	 * which makes the presenter load the bundled one.
	 */
	public static String getLocateHtmlMd5(Context context, File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			// The stream goes to CommonUtils.computeMd5; an IOException there gives null, the same
			// as a missing file.
			return CommonUtils.computeMd5(new FileInputStream(file));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Stores the page the server sent in place of the cached one.
	 */
	public static void saveLocateHtmlCache(Context context, File file, String html, String md5)
			throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		// FileOutputStream truncates the file, so the old page is replaced rather than appended
		// to.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(html.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static byte[] readFileToBytes(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4 KB chunks until read returns -1, so the whole file ends up in memory; an
			// empty file gives an empty array.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	public static void deleteFileIfExists(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/** File path of a file: or content: uri; null when it has none. */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file: Uri carries the path itself; any other Uri is queried through the content
		// resolver for the MediaStore DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// The first row's DATA value is returned; it can itself be null when the provider
				// has no file behind the Uri.
				return cursor.getString(0);
			}
		} catch (Exception e) {
			// A query failure is printed and ends in null.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public static String resolveUriPath(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}
}
