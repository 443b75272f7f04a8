/*
 * Loads the baby list from /baby/list and delivers it to a BabyListListener. loadBabyList posts
 * token and a count value. The reply is Unicode-decoded and first parsed as a ResponseBean. Only
 * when flag equals 1 is the same text parsed again as a BabyBean; any other flag passes the
 * ResponseBean through, so the caller sees the server's msg.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class BabyListRequest extends BaseVolleyRequest {

	private BabyListListener listener;
	
	public BabyListRequest(Context context, RequestQueue queue, BabyListListener listener) {
		super(context,queue,R.string.network_fail);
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
		if(!TextUtils.isEmpty(raw)){
			raw = RequestUtils.decodeUnicode(raw);
		}
		//先通过统一框架解析一下，看是否出错
		ResponseBean bean = GsonUtils.fromJson2(raw, ResponseBean.class);
		if(bean != null) {
			// For example, a reply with flag 1 arrives as a BabyBean, while a reply with flag 0
			// arrives as a plain ResponseBean.
			if (bean.flag == 1) {
				//解析返回的json数据，以bean的形式回调
				BabyBean babyBean = GsonUtils.fromJson2(raw, BabyBean.class);
				if(listener != null){
					listener.onResponse(babyBean);
				}
			} else if (listener != null){
				listener.onResponse(bean);
			}
		} else {
			// Reached only when the text cannot be parsed as a ResponseBean at all.
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}
	}

	public void loadBabyList(String token,String version){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		// The version argument is sent under the count key.
		params.put("count",version);
		send("/baby/list", params);
	}
}
