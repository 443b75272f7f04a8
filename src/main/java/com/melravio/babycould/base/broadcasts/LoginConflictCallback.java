/*
 * Backs the login-conflict dialog from PushMessageReceiver.showLoginConflictDialog. Confirming and
 * cancelling both log the user out to the login screen.
 */
package com.melravio.babycould.base.broadcasts;

import android.app.Activity;

import com.melravio.babycould.widget.dialog.DialogCallback;

/**
 *重复登录冲突(被挤掉)消息回调接口实现类
  */
final class LoginConflictCallback implements DialogCallback {
	final Activity activity;

	LoginConflictCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		PushMessageReceiver.logout(activity);
	}

	@Override
	public void onCancel() {
		PushMessageReceiver.logout(activity);
	}
}
