/*
 * Stores two objects with Java serialization in files under AppConstants.cacheDir: the list of
 * baby ids that have pushes, and the PushDetailBean map keyed per baby. Saving null deletes the
 * file, and a failed write deletes it too, so a later read sees null rather than a partial object.
 * Any read failure also gives null. Each load* pair returns the same data.
 */
package com.melravio.babycould.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.model.PushDetailBean;

/**
 * 推送缓存: 有推送的宝贝 id 列表和各宝贝的 PushDetailBean, 序列化到缓存目录; 没有时读出 null
 */
public class PushCacheUtils {

	private static final String PUSH_IDS_FILE = "push_babyids";
	private static final String PUSH_MAP_FILE = "push_detailmap";

	public static void ensureCacheDir() {
		File dir = new File(AppConstants.cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static void savePushBabyIds(List<String> ids) {
		// The list is copied into an ArrayList because the reader casts back to ArrayList, and
		// another list type would fail that cast.
		writeObject(PUSH_IDS_FILE, ids == null ? null : new ArrayList<String>(ids));
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<String> loadPushBabyIds() {
		return (ArrayList<String>) readObject(PUSH_IDS_FILE);
	}

	public static ArrayList<String> loadPushList() {
		return loadPushBabyIds();
	}

	public static void savePushMap(HashMap<String, PushDetailBean> map) {
		// The map is written as given, so every PushDetailBean in it must be serializable, or the
		// write fails and the file is removed.
		writeObject(PUSH_MAP_FILE, map);
	}

	@SuppressWarnings("unchecked")
	public static HashMap<String, PushDetailBean> loadPushMap() {
		return (HashMap<String, PushDetailBean>) readObject(PUSH_MAP_FILE);
	}

	public static HashMap<String, PushDetailBean> loadPushDetailMap() {
		return loadPushMap();
	}

	private static void writeObject(String name, Object object) {
		// The folder is created first so that opening the file does not fail on a missing
		// directory.
		ensureCacheDir();
		File file = new File(AppConstants.cacheDir, name);
		if (object == null) {
			file.delete();
			return;
		}
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(object);
		} catch (Exception e) {
			file.delete();
		} finally {
			close(out);
		}
	}

	private static Object readObject(String name) {
		File file = new File(AppConstants.cacheDir, name);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			// Whatever object the file holds is returned, and each caller casts it to the type it
			// expects.
			return in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}
}
