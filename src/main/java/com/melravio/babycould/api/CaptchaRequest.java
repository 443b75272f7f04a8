/*
 * Submits a mobile number and captcha to /lostpwd/captcha and passes the reply to a
 * CaptchaListener. Unlike most requests in this package, the decoded reply is parsed once,
 * straight into a FindPasswordBean. That bean is delivered whatever its flag reports. Unparseable
 * text becomes a ResponseBean with flag -1.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.FindPasswordBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class CaptchaRequest extends BaseVolleyRequest {

	private CaptchaListener listener;
	
	public CaptchaRequest(Context context, RequestQueue queue, CaptchaListener listener) {
		// The net_error string is the failure message given to the base class, where the other
		// requests here use network_fail.
		super(context,queue,R.string.net_error);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if(listener != null){
			listener.onResponse(result);
		}
	}

	@Override
	protected void onRawResult(String raw) {
		ResponseBean bean = new ResponseBean();
		if(!TextUtils.isEmpty(raw)){
			raw = RequestUtils.decodeUnicode(raw);
		}
		//先通过统一框架解析一下，看是否出错
		bean = GsonUtils.fromJson2(raw, FindPasswordBean.class);
		if(bean != null) {
			if(listener != null){
				listener.onResponse(bean);
			}
		}  else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}
	}

	/**
	 * @param mobile
	 * @param captcha
	 */
	public void requestCaptcha(String mobile,String captcha){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("mobi", mobile);
		params.put("captcha", captcha);
		send("/lostpwd/captcha", params);
	}
}
