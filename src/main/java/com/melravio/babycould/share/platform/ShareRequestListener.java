/*
 * Receives Weibo network request results for WeiboShareHelper. A non-empty response is parsed as
 * JSON, parse errors are printed, SDK exceptions are logged, and nothing is passed back to the
 * helper.
 */
package com.melravio.babycould.share.platform;

import com.melravio.babycould.log.LogUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShareRequestListener implements RequestListener {

	final WeiboShareHelper helper;

	ShareRequestListener(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onComplete(String response) {
		if (!response.equals("")) {
			try {
				JSONObject obj = new JSONObject(response);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.log("onWeiboException======");
	}
}
