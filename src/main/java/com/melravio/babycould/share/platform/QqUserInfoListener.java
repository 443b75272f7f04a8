/*
 * Passes the QQ user info response to QqShare.handleLoginResult, which catches the exception
 * thrown when the token, expiry or openid key is absent.
 */
package com.melravio.babycould.share.platform;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {

	final QqShare qqShare;

	QqUserInfoListener(QqShare qqShare) {
		this.qqShare = qqShare;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object arg0) {
		JSONObject json = (JSONObject) arg0;
		qqShare.handleLoginResult(json);
	}

	@Override
	public void onError(UiError arg0) {
	}
}
