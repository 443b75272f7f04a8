/*
 * Sends a token and an md5 value to "/locate/circle" and hands the reply to a
 * LocateCircleCallback. onRawResult tries the body as an UpdateLocateHtmlBean first, falls back to
 * a plain ResponseBean, and only when both parses fail builds a flag -1 bean with the
 * back_json_error text. The richer bean is chosen whenever it parses, whatever its flag.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UpdateLocateHtmlBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子栅栏相关请求
 * 
 */
public class LocateCircleApi extends BaseVolleyRequest {
	private LocateCircleCallback listener;

	public LocateCircleApi(Context context, RequestQueue requestQueue,
			LocateCircleCallback listener) {
		super(context, requestQueue, R.string.network_fail);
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
		// Parse order matters: the specific bean is tried before the base bean, so the base bean
		// is reached only if this returns null.
		UpdateLocateHtmlBean baseResp = GsonUtils.fromJson2(result,
				UpdateLocateHtmlBean.class);
		if (null != baseResp) {
			if (null != listener) {
				listener.onResult(baseResp);
			}
		} else {
			ResponseBean parsed = GsonUtils.fromJson2(result, ResponseBean.class);
			if (null != parsed) {
				if (null != listener) listener.onResult(parsed);
			} else {
				ResponseBean resp = new ResponseBean();
				resp.flag = -1;
				resp.msg = getString(R.string.back_json_error);
				listener.onResult(resp);
			}
		}
	}

	/**
	 * Both values are sent as given, with no empty check.
	 */
	public void requestLocateCircle(String token, String md5) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("md5", md5);
		send("/locate/circle", params);
	}

}
