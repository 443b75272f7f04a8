/*
 * No-op QQ listener used as the share result callback, so share completion, cancel and errors are
 * all ignored.
 */
package com.melravio.babycould.share.platform;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqEmptyListener implements IUiListener {

	final QqShare qqShare;

	QqEmptyListener(QqShare qqShare) {
		this.qqShare = qqShare;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object arg0) {

	}

	@Override
	public void onError(UiError arg0) {
	}

}
