// Stand-in for the Weibo SDK's WeiboShareSDK: a share API with no Weibo client that answers each share as sent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboShareSDK {
	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			/** The listener hears onComplete on the main looper with the token used (a new sign-in when none). */
			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
					String token, final WeiboAuthListener listener) {
				// Nothing is sent and no Weibo screen opens, unlike the real SDK; every share
				// simply completes.
				final Bundle values = SsoHandler.newSignIn(activity);
				if (!TextUtils.isEmpty(token)) {
					values.putString("access_token", token);
				}
				if (listener != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onComplete(values);
						}
					});
				}
				return true;
			}
		};
	}
}
