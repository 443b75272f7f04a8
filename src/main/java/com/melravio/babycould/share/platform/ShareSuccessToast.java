/*
 * Runnable posted by ShareAuthListener.onComplete that shows a "share succeeded" toast on the UI
 * thread through the helper's context.
 */
package com.melravio.babycould.share.platform;

import com.melravio.babycould.utils.ActivityUiUtils;

class ShareSuccessToast implements Runnable {

	final ShareAuthListener listener;

	ShareSuccessToast(ShareAuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ActivityUiUtils.showToast(listener.helper.context,
				"分享成功！");
	}
};
