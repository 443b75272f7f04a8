/*
 * Sends a latitude and longitude to "/user/trial" and passes the reply to a TrialCallback; no
 * token is sent with it. onRawResult parses a ResponseBean first; flag 1 leads to a TrialBean
 * parse of the same text, other flags pass the plain bean on, and an unparseable body yields a
 * flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TrialBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 试用接口
 */
public class TrialApi extends BaseVolleyRequest {
	private TrialCallback listener;

	public TrialApi(Context context, RequestQueue requestQueue,
			TrialCallback listener) {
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
		ResponseBean res = GsonUtils.fromJson2(result, ResponseBean.class);
		if (res != null) {
			// Example: "flag":1 gives the listener a TrialBean; "flag":0 gives it the ResponseBean
			// with the server's msg.
			if (res.flag == 1) {
				TrialBean trialBean = GsonUtils.fromJson2(result,
						TrialBean.class);
				if (null != listener) {
					listener.onResult(trialBean);
				}
			} else {
				if (null != listener) {
					listener.onResult(res);
				}
			}
		}else{
			res = new ResponseBean();
			res.flag = -1;
			res.msg = getString(R.string.back_json_error);
			listener.onResult(res);
		}
	}

	/**
	 * 请求试用
	 * @param lat  纬度
	 * @param lng  经度
	 */
	public void requestTrial( String lat, String lng) {
		Map<String, String> params = new HashMap<String, String>();
		// Coordinates travel as strings exactly as passed in.
		params.put("lat", lat);
		params.put("lng", lng);
		send("/user/trial", params);
	}
}
