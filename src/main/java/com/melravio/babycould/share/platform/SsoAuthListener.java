/*
 * Finishes the SSO login started by WeiboShareHelper.authorize. It turns the returned bundle into
 * the helper's token, then either resumes a share that was waiting for login or reports the login
 * result.
 */
package com.melravio.babycould.share.platform;

import android.os.Bundle;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.share.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

class SsoAuthListener implements WeiboAuthListener {

	final WeiboShareHelper helper;

	SsoAuthListener(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Bundle bundle) {
		String token = bundle.getString("access_token");
		String expires = bundle.getString("expires_in");

		// The token is assigned even when invalid, but only a valid session is saved. With an
		// invalid one, the helper.share() call below runs authorize() again.
		helper.token = new Oauth2AccessToken(token, expires);
		String uid = bundle.getString("uid");

		if (helper.token.isSessionValid()) {
			WeiboTokenStore.saveToken(helper.context,helper.token);
			WeiboTokenStore.saveCredentials(helper.context, token, expires);
			WeiboTokenStore.saveUid(helper.context, uid);
		} 

		if(helper.pendingShare){
			helper.share();
			// Cleared after share() returns because share() itself sets the flag to true.
			helper.pendingShare = false;
		}else {
			helper.onLoginSuccess((JSONObject) null);
		} 
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.log(e.toString());
	}
}
