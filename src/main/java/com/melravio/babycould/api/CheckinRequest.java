/*
 * Checks in for a token at /checkin and delivers the result as a SignBean to a CheckinListener.
 * checkIn posts only the token. The decoded reply is parsed as a ResponseBean just to confirm that
 * it is readable. Whenever that succeeds, the same text is parsed again as a SignBean regardless
 * of flag, so the listener must read flag itself.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.SignBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class CheckinRequest extends BaseVolleyRequest {

	private CheckinListener listener;
	
	public CheckinRequest(Context context, RequestQueue queue, CheckinListener listener) {
		super(context, queue, R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if(listener != null){
			listener.onResponse(result);
		}
	}

	@Override
	protected void onRawResult(String raw) {
		ResponseBean bean = new ResponseBean();
		if(!TextUtils.isEmpty(raw)){
			raw = RequestUtils.decodeUnicode(raw);
		}
		//先通过统一框架解析一下，看是否出错
		bean = GsonUtils.fromJson2(raw, ResponseBean.class);
		if(bean != null) {
			//解析返回的json数据，以bean的形式回调
			SignBean signBean = GsonUtils.fromJson2(raw, SignBean.class);
			if(listener != null){
				listener.onResponse(signBean);
			}
		}  else {
			// Only unparseable text reaches this branch; the listener then gets a flag -1
			// ResponseBean instead of a SignBean.
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}
	}

	public void checkIn(String token){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		
		send("/checkin", params);
	}
}
