/*
 * Runnable posted by ShareAuthListener.onCancel that shows a "share cancelled" toast through the
 * helper's context.
 */
package com.melravio.babycould.share.platform;

import com.melravio.babycould.utils.ActivityUiUtils;

class ShareCancelToast implements Runnable {

	final ShareAuthListener listener;

	ShareCancelToast(ShareAuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ActivityUiUtils.showToast(listener.helper.context,"分享取消！");
	}
};
