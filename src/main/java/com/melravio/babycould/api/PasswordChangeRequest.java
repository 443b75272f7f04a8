/*
 * Sends a password change for the logged-in user and passes the server reply to a
 * PasswordChangeCallback. changePassword builds the parameters and posts them to "/user/change".
 * The base request then calls back into onRawResult or onResult. A raw body is Unicode-decoded,
 * parsed into a ResponseBean and forwarded. A body that does not parse is replaced by a bean with
 * flag -1 and the back_json_error text, so a non-null callback gets a result on either branch.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class PasswordChangeRequest extends BaseVolleyRequest {
	private PasswordChangeCallback callback;

	public PasswordChangeRequest(Context context, RequestQueue lazyQueue,
			PasswordChangeCallback callback) {
		super(context, lazyQueue, R.string.net_error);
		this.callback = callback;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if (callback != null)
			callback.onResult(result);
	}

	@Override
	protected void onRawResult(String rawResult) {
		// This empty bean is discarded, because the parse result below overwrites it.
		ResponseBean result = new ResponseBean();
		if (!TextUtils.isEmpty(rawResult)) {
			rawResult = RequestUtils.decodeUnicode(rawResult);
		}
		// An empty body skips decoding and goes to the parser unchanged. A null result from the
		// parser leads to the error branch.
		result = GsonUtils.fromJson2(rawResult, ResponseBean.class);

		if (result != null) {
			if (callback != null)
				callback.onResult(result);
		} else {

			ResponseBean bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(R.string.back_json_error);
			if (callback != null)
				callback.onResult(bean);

		}
	}

	public void changePassword(String captcha, String newPassword) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The token comes from BabyStore.getToken, which reloads it from the "token" preference
		// when the static copy is empty.
		params.put("token", BabyStore.getToken(context));
		params.put("captcha", captcha);
		params.put("passnew", newPassword);
		
		send("/user/change", params);
	}
}
