/*
 * Static helpers that keep Weibo login data in SharedPreferences, with one file for the access
 * token and expiry, one for the user id, and one for a raw token and expires_in pair. saveToken
 * and loadToken use the same file and keys. Each write is committed synchronously.
 */
package com.melravio.babycould.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {
	public static void saveToken(Context context, Oauth2AccessToken accessToken) {
		SharedPreferences pref = context.getSharedPreferences(
				"sina_weibo_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", accessToken.getToken());
		editor.putLong("expiresTime", accessToken.getExpiresTime());
		editor.commit();
	}

	public static void saveUid(Context context, String uid) {
		SharedPreferences pref = context.getSharedPreferences(
				"sina_values_uid", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uidString", uid);
		editor.commit();
	}

	public static String getWeiboUid(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"sina_values_uid", Context.MODE_APPEND);
		return pref.getString("uidString", "");
	}

	/**
	 * Writes to a different file from saveToken, so loadToken does not see these values.
	 */
	public static void saveCredentials(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(
				"sina_values", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", key);
		editor.putString("expires_in", value);
		editor.commit();
	}

	/**
	 * When nothing has been saved, the returned token holds only the defaults, with an expiry time
	 * of 0.
	 */
	public static Oauth2AccessToken loadToken(Context context) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(
				"sina_weibo_android", Context.MODE_APPEND);
		accessToken.setToken(pref.getString("token", ""));
		accessToken.setExpiresTime(pref.getLong("expiresTime", 0));
		return accessToken;
	}
}
