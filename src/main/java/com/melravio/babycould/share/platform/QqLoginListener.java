/*
 * Receives the QQ login response. It logs and drops a null or empty JSON result and passes any
 * other result to QqShare.handleLoginResult; cancel and error only log.
 */
package com.melravio.babycould.share.platform;

import com.melravio.babycould.log.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {

	final QqShare qqShare;

	QqLoginListener(QqShare qqShare) {
		this.qqShare = qqShare;
	}

	protected void onLoginJson(JSONObject response) {
		qqShare.handleLoginResult(response);
	}

	@Override
	public void onCancel() {
		LogUtils.d("onCancel", "");
	}

	@Override
	public void onComplete(Object response) {
		if (response == null) {
			LogUtils.d("返回为空", "登录失败");
			return;
		}
		// The SDK result is cast to JSONObject, so a result of any other type throws
		// ClassCastException here.
		JSONObject jsonResponse = (JSONObject) response;
		if (jsonResponse != null && jsonResponse.length() == 0) {
			LogUtils.d("返回为空", "登录失败");
			return;
		}
		LogUtils.d("onComplete", "登录成功");
		onLoginJson((JSONObject) response);
	}

	@Override
	public void onError(UiError e) {
		LogUtils.d("onError", "Error:" + e.errorDetail);
	}
}
