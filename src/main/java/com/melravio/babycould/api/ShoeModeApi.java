/*
 * Reads a shoe's working mode from "/shoe/getmode" for a given token and shoe id and passes the
 * result to a ShoeModeCallback. onRawResult parses the body as a ResponseBean only to confirm it
 * is readable JSON, then delivers a ShoesWorkModel parsed from the same text regardless of flag.
 * An unreadable body produces a flag -1 bean carrying the back_json_error text.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.ShoesWorkModel;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ShoeModeApi extends BaseVolleyRequest {
	private ShoeModeCallback listener;

	public ShoeModeApi(Context context, RequestQueue requestQueue,
			ShoeModeCallback listener) {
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
		ResponseBean resp = new ResponseBean();
		if (!TextUtils.isEmpty(result)) {
			result = RequestUtils.decodeUnicode(result);
		}
		resp = GsonUtils.fromJson2(result, ResponseBean.class);
		if (null != resp) {
			// Error replies also arrive as ShoesWorkModel, so the listener must check the flag
			// itself.
			ShoesWorkModel shoesWorkModel = GsonUtils.fromJson2(result, ShoesWorkModel.class);
			if (null != listener) {
				listener.onResult(shoesWorkModel);
			}
		} else {
			resp = new ResponseBean();
			resp.flag = -1;
			resp.msg = getString(R.string.back_json_error);
			listener.onResult(resp);
		}
	}

	/**
	 * @param token 用户token
	 * @param shoe_id 鞋子的id
	 */
	public void requestShoeMode(String token, String shoe_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("shoe_id", shoe_id);
		send("/shoe/getmode", params);
	}

}
