/*
 * Runnable that sends a prepared bundle to QQ friend sharing when QqShare has a Tencent instance,
 * with results going to its shareListener.
 */
package com.melravio.babycould.share.platform;

import android.app.Activity;
import android.os.Bundle;

class QqShareTask implements Runnable {

	final QqShare qqShare;
	final Bundle bundle;

	QqShareTask(QqShare qqShare, Bundle bundle) {
		this.qqShare = qqShare;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		if (null != qqShare.tencent) {
			qqShare.tencent.shareToQQ((Activity) qqShare.context, bundle, qqShare.shareListener);
		}
	}

}
