/*
 * Requests a verification code for a phone number from "/mobile/captcha" via BaseVolleyRequest and
 * forwards the reply to a CaptchaCallback. The stored app token and a baby id are added only when
 * non-empty, so the same call can be made with or without a stored token. onRawResult decodes and
 * parses the body as a plain ResponseBean; an unparseable body becomes a local bean with flag -1.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码
 * 
 */
public class CaptchaApi extends BaseVolleyRequest {
	private CaptchaCallback listener;

	public CaptchaApi(Context context, RequestQueue requestQueue,
			CaptchaCallback listener) {
		super(context, requestQueue, R.string.net_error);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if (null != listener) {
			listener.onResult(result);
		}
	}

	@Override
	protected void onRawResult(String result) {
		ResponseBean baseResp = new ResponseBean();
		if (!TextUtils.isEmpty(result)) {
			result = RequestUtils.decodeUnicode(result);
		}
		// The ResponseBean created above is replaced by this parse result, which is null when the
		// text cannot be read as JSON.
		baseResp = GsonUtils.fromJson2(result, ResponseBean.class);
		if (null != baseResp) {
			if (null != listener) {
				listener.onResult(baseResp);
			}
		} else {
			baseResp = new ResponseBean();
			baseResp.flag = -1;
			baseResp.msg = getString(R.string.back_json_error);
			listener.onResult(baseResp);
		}
	}

	/**
	 * 
	 * @param mobi
	 *            手机号
	 * @param babyId 宝宝的id
	 * @param type
	 */
	public void requestCaptcha(String mobi, String babyId,String type) {
		Map<String, String> params = new HashMap<String, String>();
		// The token is read from PreferenceStore under "token"; an empty or missing value leaves
		// the key out.
		if(!TextUtils.isEmpty(PreferenceStore.getAppString(context, "token"))){
			params.put("token", PreferenceStore.getAppString(context, "token"));
		}
		if(!TextUtils.isEmpty(babyId)){
			params.put("baby_id", babyId);
		}
		// mobi and type are put even when null.
		params.put("mobi", mobi);
		params.put("type", type);
		send("/mobile/captcha", params);
	}

}
