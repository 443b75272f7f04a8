// Stand-in for the Weibo SDK's SsoHandler: no Weibo client; authorize signs in at once with a made-up uid and token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/** Answers on the main looper with uid, access_token and expires_in (30 days), new on every call. */
	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = newSignIn();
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

	/** A new sign-in answer: a 10-digit uid, a token and its lifetime in seconds. */
	public static Bundle newSignIn() {
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(1000000000L + new Random().nextInt(1000000000)));
		values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "2592000");
		return values;
	}
}
