/*
 * Maps each share button of the popup to a call on the activity's share manager. The shared text
 * comes from the host activity's resources, and the screenshot path is read from the activity at
 * the moment of the click.
 */
package com.melravio.babycould.home.health;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.popup.ShareCallback;

/**
 * Every share action sends the same common text, screenshot path, title and link. The actions
 * differ only in the numeric code passed to shareManager.share. onShareSms and onCancel send
 * nothing.
 */
class ShareCallbackImpl implements ShareCallback {

	final DataCenterActivity activity;

	ShareCallbackImpl(DataCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareQq() {
		// The text is looked up on every click, so it follows the host activity's current
		// resources.
		String shareStr = activity.hostActivity.getString(R.string.share_common_txt);
		activity.shareManager.share(16, shareStr, activity.shareImagePath, "来至示例",
				"http://www.sharehost.example/");
	}

	@Override
	public void onShareQzone() {
		String shareStr = activity.hostActivity.getString(R.string.share_common_txt);
		activity.shareManager.share(19, shareStr, activity.shareImagePath, "来至示例",
				"http://www.sharehost.example/");
	}

	@Override
	public void onShareWechat() {
		String shareStr = activity.hostActivity.getString(R.string.share_common_txt);
		activity.shareManager.share(18, shareStr, activity.shareImagePath, "来至示例",
				"http://www.sharehost.example/");
	}

	@Override
	public void onShareTengxun() {
		String shareStr = activity.hostActivity.getString(R.string.share_common_txt);
		activity.shareManager.share(20, shareStr, activity.shareImagePath, "来至示例",
				"http://www.sharehost.example/");
	}

	@Override
	public void onShareSms() {
	}

	@Override
	public void onShareSina() {
		String shareStr = activity.hostActivity.getString(R.string.share_common_txt);
		activity.shareManager.share(17, shareStr, activity.shareImagePath, "来至示例",
				"http://www.sharehost.example/");
	}

	@Override
	public void onCancel() {
	}
}
