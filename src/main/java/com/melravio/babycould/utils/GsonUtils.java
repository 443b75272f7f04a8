/*
 * Thin wrappers around one shared Gson instance. Empty input and any parse error give null rather
 * than an exception, so callers must check for null.
 */
package com.melravio.babycould.utils;

import java.lang.reflect.Type;
import java.util.List;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 解析: Gson, 字段名即 JSON 键; 解析失败返回 null
 */
public class GsonUtils {

	private static final Gson gson = new Gson();

	public static <T> T fromJson2(String json, Class<T> clazz) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> fromJsonArray(String json, Type elementType) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			// Builds List<elementType> at run time, so the elements come back as that type instead
			// of as generic maps.
			return gson.fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
		} catch (Exception e) {
			return null;
		}
	}

	public static String toJson2(Object object) {
		return gson.toJson(object);
	}
}
