/*
 * Runnable posted by ShareAuthListener.onWeiboException that shows a "share failed" toast through
 * the helper's context.
 */
package com.melravio.babycould.share.platform;

import com.melravio.babycould.utils.ActivityUiUtils;

class ShareFailToast implements Runnable {

	final ShareAuthListener listener;

	ShareFailToast(ShareAuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ActivityUiUtils.showToast(listener.helper.context,
				"分享失败！");
	}
};
