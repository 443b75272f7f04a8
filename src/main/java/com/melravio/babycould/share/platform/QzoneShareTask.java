/*
 * Runnable that sends a prepared bundle to Qzone sharing when QqShare has a Tencent instance, with
 * results going to its shareListener.
 */
package com.melravio.babycould.share.platform;

import android.app.Activity;
import android.os.Bundle;

class QzoneShareTask implements Runnable {

	final QqShare qqShare;
	final Bundle bundle;

	QzoneShareTask(QqShare qqShare, Bundle bundle) {
		this.qqShare = qqShare;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		if (null != qqShare.tencent) {
			qqShare.tencent.shareToQzone((Activity) qqShare.context, bundle, qqShare.shareListener);
		}

	}

}
