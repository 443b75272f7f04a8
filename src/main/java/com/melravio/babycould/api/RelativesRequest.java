/*
 * Requests the relatives linked to a baby from /family/list and passes the parsed reply to a
 * RelativesCallback. fetchRelatives sends token, baby_id and a fixed count through the inherited
 * send. onRawResult decodes the reply, reads its flag from a first ResponseBean parse, and
 * reparses the text as RelativesBean when the flag is 1. onResult forwards a bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 设置临/亲 宝贝相关亲属
 */
public class RelativesRequest extends BaseVolleyRequest {
	private RelativesCallback listener;

	public RelativesRequest(Context context, RequestQueue requestQueue, RelativesCallback listener) {
		super(context, requestQueue, R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
			listener.onResult(responseBean);
		}
	}

	/**
	 * Flag 1 delivers a RelativesBean and returns. A parsed bean whose flag is not 1 is passed on as it is.
	 */
	@Override
	protected void onRawResult(String strData) {
		//USC解码
		if (!TextUtils.isEmpty(strData)) {
			strData = RequestUtils.decodeUnicode(strData);
		}
		ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
		if(responseBean != null){
			if(responseBean.flag == 1){
                // The second parse uses the same decoded text as the flag check.
                RelativesBean relativesBean = GsonUtils.fromJson2(strData, RelativesBean.class);
				if (listener != null) {
					listener.onResult(relativesBean);
				}
				return;
			}
			if (listener != null) {
				listener.onResult(responseBean);
			}
			return;
		}
		// Reached only when the first parse yields null. It delivers flag -1 with the
		// back_json_error string.
		ResponseBean errorBean = new ResponseBean();
		errorBean.flag = -1;
		errorBean.msg = getString(R.string.back_json_error);
		listener.onResult(errorBean);
	}
	
	/**
	 * 获取相关亲/临属
	 * */
	public void fetchRelatives(String token, String baby_id){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// count is fixed at 999 and the caller cannot change it.
		params.put("count", "999");
		params.put("baby_id", baby_id);
		send("/family/list", params);

	}

}
