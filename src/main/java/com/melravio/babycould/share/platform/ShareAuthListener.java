/*
 * Handles the result of a Weibo share request sent by WeiboShareHelper.shareToWeibo. Each callback
 * posts a toast Runnable to the UI thread through the helper's context, so that context must be an
 * Activity. It then recycles the helper's shared bitmap and sets the field to null, so the next
 * share decodes the image again.
 */
package com.melravio.babycould.share.platform;

import android.app.Activity;
import android.os.Bundle;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.share.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

// Sina interface
class ShareAuthListener implements WeiboAuthListener {

	final WeiboShareHelper helper;

	ShareAuthListener(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onCancel() {
		((Activity)helper.context).runOnUiThread(new ShareCancelToast(this));
		if(helper.bitmap != null && !helper.bitmap.isRecycled()){
			helper.bitmap.recycle();
			LogUtils.d("shareSina=====","shareSina sent bitmap has be recycle");
			System.gc();
			helper.bitmap = null;
		}		
	}

	@Override
	public void onComplete(Bundle values) {
		// On success the SDK bundle is parsed into a token and saved, so later shares can read it
		// back through WeiboTokenStore.loadToken.
		Oauth2AccessToken accessToken = Oauth2AccessToken
				.parseAccessToken(values);
		WeiboTokenStore.saveToken(helper.context,accessToken);
		((Activity)helper.context).runOnUiThread(new ShareSuccessToast(this));
		if(helper.bitmap != null && !helper.bitmap.isRecycled()){
			helper.bitmap.recycle();
			LogUtils.d("shareSina=====","shareSina sent bitmap has be recycle");
			System.gc();
			helper.bitmap = null;
		}

	}

	@Override
	public void onWeiboException(WeiboException e) {
		((Activity)helper.context).runOnUiThread(new ShareFailToast(this));
		if(helper.bitmap != null && !helper.bitmap.isRecycled()){
			helper.bitmap.recycle();
			LogUtils.d("shareSina=====","shareSina sent bitmap has be recycle");
			System.gc();
			helper.bitmap = null;
		}

	}
}
