/*
 * Logs the user out at "/user/logout", sending the stored token and the application's device id,
 * and forwards the reply to a LogoutCallback. requestLogout takes no arguments; both values are
 * read from shared state at call time. onRawResult passes the parsed ResponseBean straight through
 * or, when parsing fails, a flag -1 bean with the back_json_error text.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class LogoutApi extends BaseVolleyRequest {
	private LogoutCallback listener;

	public LogoutApi(Context context, RequestQueue requestQueue,
			LogoutCallback listener) {
		super(context, requestQueue, R.string.network_fail);
		this.listener = listener;
	}

	public void requestLogout() {
		Map<String, String> params = new HashMap<String, String>();
		// The token is read from PreferenceStore when the request is built, so it must still be
		// stored when logout is called.
		params.put("token", PreferenceStore.getAppString(context, "token"));
		// BabyApplication.deviceId is a static field read as-is.
		params.put("deviceToken", BabyApplication.deviceId);
		send("/user/logout", params);
	}

	@Override
	protected void onResult(ResponseBean result) {
		if (null != listener) {
			listener.onResult(result);
		}
	}

	@Override
	protected void onRawResult(String result) {
		ResponseBean resp = new ResponseBean();
		if (!TextUtils.isEmpty(result)) {
			result = RequestUtils.decodeUnicode(result);
		}
		resp = GsonUtils.fromJson2(result, ResponseBean.class);
		if (null != resp) {
			if (null != listener) {
				listener.onResult(resp);
			}
		} else {
			resp = new ResponseBean();
			resp.flag = -1;
			resp.msg = getString(R.string.back_json_error);
			listener.onResult(resp);
		}
	}

}
