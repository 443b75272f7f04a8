// Stand-in for the Tencent QQ SDK's Tencent: no QQ client; login makes up a session (one openid per app install), shares answer complete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private static final String EXPIRES_IN = "7776000";
	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public String getAccessToken() {
		return token.getAccessToken();
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public QQToken getQQToken() {
		return token;
	}

	/**
	 * Signs in at once with a new made-up access token and the openid made up on this install's first
	 * sign-in (kept in the app's preferences), answered on the main looper.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		SharedPreferences prefs = activity.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
		String openId = prefs.getString("openid", null);
		if (openId == null) {
			openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			prefs.edit().putString("openid", openId).apply();
		}
		token.setAccessToken(accessToken, EXPIRES_IN);
		token.setOpenId(openId);
		JSONObject json = new JSONObject();
		try {
			json.put("ret", 0);
			json.put("openid", openId);
			json.put("access_token", accessToken);
			json.put("expires_in", EXPIRES_IN);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		complete(listener, json);
		return 0;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, shareAnswer());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, shareAnswer());
	}

	/** No QQ client hands back a result, so the listener hears that the user cancelled. */
	public static boolean handleResultData(Intent data, IUiListener listener) {
		listener.onCancel();
		return false;
	}

	private static JSONObject shareAnswer() {
		JSONObject json = new JSONObject();
		try {
			json.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static void complete(final IUiListener listener, final JSONObject json) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(json);
			}
		});
	}
}
