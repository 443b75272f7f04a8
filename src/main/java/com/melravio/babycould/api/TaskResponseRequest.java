/*
 * Sends a token and an optional t_id to a caller-given path and delivers a parsed bean to a
 * TaskResponseCallback. fetchTaskResponse passes the type argument to the inherited send as the
 * path. onRawResult tries TaskResponseBean first and falls back to a plain ResponseBean. onResult
 * forwards a bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TaskResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class TaskResponseRequest extends BaseVolleyRequest {
	private static final String TAG = TaskResponseRequest.class.getCanonicalName();

	private TaskResponseCallback listener;

	public TaskResponseRequest(Context context, RequestQueue requestQueue, TaskResponseCallback listener) {
		super(context, requestQueue, R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean responseBean) {
		if (listener != null) {
			listener.onResult(responseBean);
		}
	}

	@Override
	protected void onRawResult(String strData) {
		ResponseBean responseBean = new ResponseBean();
		//USC解码
		if (!TextUtils.isEmpty(strData)) {
			strData = RequestUtils.decodeUnicode(strData);
		}
		// TaskResponseBean is tried first, with no flag check, so any reply this parse can read is
		// delivered as that type, whatever its flag.
		responseBean = GsonUtils.fromJson2(strData, TaskResponseBean.class);
		if(responseBean!=null){
			if (listener != null) {
				listener.onResult(responseBean);
			}
		}else{
			// The plain ResponseBean is tried only when the TaskResponseBean parse yields null.
			responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
			if(responseBean != null){
				if(listener != null) listener.onResult(responseBean);
			}else{
				// Both parses yielded null, so the listener gets flag -1 with the back_json_error
				// string.
				ResponseBean errorBean = new ResponseBean();
				errorBean.flag = -1;
				errorBean.msg = getString(R.string.back_json_error);
				listener.onResult(errorBean);
			}
		}
	}

	/**
	 * 获取回执信息
	 * 
	 * */
	public void fetchTaskResponse(String tId,String token, String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// Only null is tested here, unlike the empty checks in the other requests, so an empty tId
		// is still sent as t_id.
		if (tId != null) {
			params.put("t_id", tId);
		}
		send(type, params);

	}

}
