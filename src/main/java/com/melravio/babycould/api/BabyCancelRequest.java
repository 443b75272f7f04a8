/*
 * Cancels one baby through /baby/cancel and hands the reply to a BabyCancelListener. cancelBaby
 * posts token and baby_id through the Volley base class. onRawResult Unicode-decodes the reply and
 * parses it only as a plain ResponseBean, so the listener gets the server's flag and msg
 * unchanged. Text that does not parse yields a ResponseBean with flag -1 and the back_json_error
 * message.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class BabyCancelRequest extends BaseVolleyRequest {

	private BabyCancelListener listener;
	
	public BabyCancelRequest(Context context, RequestQueue queue, BabyCancelListener listener) {
		super(context,queue,R.string.network_fail);
		this.listener =listener;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if(listener != null){
			listener.onResponse(result);
		}
	}

	@Override
	protected void onRawResult(String raw) {
		// This first instance is discarded; the parse result below replaces it.
		ResponseBean bean = new ResponseBean();
		if(!TextUtils.isEmpty(raw)){
			raw = RequestUtils.decodeUnicode(raw);
		}
		//先通过统一框架解析一下，看是否出错
		bean = GsonUtils.fromJson2(raw, ResponseBean.class);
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

	public void cancelBaby(String token,String babyId){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		params.put("baby_id",babyId);
		send("/baby/cancel", params);
	}
}
