// Stand-in for the Weibo SDK's SsoHandler: no Weibo client; authorize signs in at once with this install's made-up uid and a new token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {
	private final Activity activity;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
	}

	/** Answers on the main looper with uid, access_token and expires_in (30 days), the token new on every call. */
	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = newSignIn(activity);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	/** The answer is already delivered by authorize; the activity result has nothing more. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * A new sign-in answer: the 10-digit uid made up on this install's first sign-in (kept in the
	 * app's preferences), a new token and its lifetime in seconds.
	 */
	public static Bundle newSignIn(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("weibo_stand_in", Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = String.valueOf(1000000000L + new Random().nextInt(1000000000));
			prefs.edit().putString("uid", uid).apply();
		}
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "2592000");
		return values;
	}
}
