/*
 * Asks the server at "/union/checkuser" about the given token and reports the reply to a
 * GenericResponseListener. onRawResult tries three readings of the decoded body in order: first as
 * a CheckUserBean, then as a plain ResponseBean, and last a synthetic ResponseBean with flag -1
 * and the back_json_error text. Because of this, a non-null listener receives exactly one object
 * for each raw result.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.CheckUserBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class UserCheckRequest extends BaseVolleyRequest {
	private GenericResponseListener callback;

	public UserCheckRequest(Context context, RequestQueue lazyQueue,
			GenericResponseListener callback) {
		super(context, lazyQueue, R.string.network_fail);
		this.callback = callback;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if (callback != null)
			callback.onResponse(result);
	}

	@Override
	protected void onRawResult(String rawResult) {
		CheckUserBean bean = new CheckUserBean();
		if (!TextUtils.isEmpty(rawResult)) {
			rawResult = RequestUtils.decodeUnicode(rawResult);
		}
		// The richer CheckUserBean type is tried first. A body that cannot fill it falls through
		// to the plainer ResponseBean parse below.
		bean = GsonUtils.fromJson2(rawResult, CheckUserBean.class);
		if (bean != null) {
			if (callback != null)
				callback.onResponse(bean);
		} else {
			// This parse runs only when the first one returned null, and it reuses the same
			// decoded string.
			ResponseBean parsed = GsonUtils.fromJson2(rawResult, ResponseBean.class);
			if (parsed != null) {
				if (callback != null)
					callback.onResponse(parsed);
			} else {
				// Reached only when neither type could be parsed. Flag -1 marks the reply as a
				// local parse failure rather than a server answer.
				ResponseBean response = new ResponseBean();
				response.flag = -1;
				response.msg = getString(R.string.back_json_error);
				if (callback != null)
					callback.onResponse(response);

			}
		}
	}

	public void checkUser(String token) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		send("/union/checkuser", params);
	}
}
