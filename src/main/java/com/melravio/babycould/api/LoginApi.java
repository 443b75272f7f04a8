/*
 * Logs a user in by posting phone number and password to "/user/login" and passes the reply to a
 * LoginCallback. The base class gets the login_fail string resource rather than network_fail.
 * onRawResult uses a ResponseBean parse only to test that the body is JSON, then hands the
 * listener a UserBean parsed from the same text, whatever its flag.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginApi extends BaseVolleyRequest {
	private LoginCallback listener;

	public LoginApi(Context context, RequestQueue requestQueue,
			LoginCallback listener) {
		super(context, requestQueue, R.string.login_fail);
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
		if (!TextUtils.isEmpty(result)) {
			result = RequestUtils.decodeUnicode(result);
		}
		ResponseBean resp = GsonUtils.fromJson2(result, ResponseBean.class);
		if (null != resp) {
			// No flag check here: a rejected login still arrives as a UserBean, so the listener
			// must read its flag.
			UserBean userBeen = GsonUtils.fromJson2(result, UserBean.class);
			if (null != listener) {
				listener.onResult(userBeen);
			}
		} else {
			resp = new ResponseBean();
			resp.flag = -1;
			resp.msg = getString(R.string.back_json_error);
			listener.onResult(resp);
		}
	}

	/**
	 * 
	 * @param mobi
	 *            手机号码
	 * @param pass
	 *            密码
	 * @param deviceToken
	 *            推送id,为空时不传
	 */
	public void requestLogin(String mobi, String pass, String deviceToken) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobi", mobi);
		params.put("pass", pass);
		// type is fixed to "3" for every login made through this class.
		params.put("type", "3");
		// deviceToken is sent only when non-empty.
		if(!TextUtils.isEmpty(deviceToken)){
			params.put("deviceToken", deviceToken);
		}
		send("/user/login", params);
	}

}
