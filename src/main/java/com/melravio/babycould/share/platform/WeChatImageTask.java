/*
 * Downloads a remote image while a progress dialog shows, then sends the WeChat share for the
 * stored scene code: 0 when called from shareToSession and 1 from shareToTimeline. If the download
 * returns null, LoadingTask shows the error toast and nothing is sent.
 */
package com.melravio.babycould.share.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.melravio.babycould.R;
import com.melravio.babycould.share.LoadingTask;
import com.melravio.babycould.utils.ImageUtils;

class WeChatImageTask extends LoadingTask<String, Bitmap> {

	final WeChatShare weChatShare;
	public int scene = 0;

	public WeChatImageTask(WeChatShare weChatShare, Context context, int scene, int loadingMessageId, int errorMessageId) {
		super(context, loadingMessageId, errorMessageId);
		this.weChatShare = weChatShare;
		this.scene = scene;
	}

	protected Bitmap decodeImage(String... params) {
		return ImageUtils.downloadBitmap(params[0]);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return decodeImage(params);
	}

	/**
	 * The bitmap is stored in WeChatShare.thumbnail, so sendToWeChat uses it instead of decoding
	 * the image path as a local file.
	 */
	@Override
	public void onResult(Bitmap bitmap) {
		if (bitmap != null) {
			weChatShare.thumbnail = bitmap;
		} else {
			weChatShare.thumbnail = ((BitmapDrawable) weChatShare.context.getResources().getDrawable(R.drawable.logo)).getBitmap();
		}
		weChatShare.sendToWeChat(scene);
	}
}
