/*
 * Deletes one fence through /fences/del and forwards the reply to a FenceDeleteListener.
 * deleteFence posts token and fences_id. The Unicode-decoded response is parsed only as a
 * ResponseBean, so callers get flag and msg and no fence data. If parsing fails, a ResponseBean
 * with flag -1 and the back_json_error text is delivered instead.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class FenceDeleteRequest extends BaseVolleyRequest {

	private FenceDeleteListener listener;
	
	public FenceDeleteRequest(Context context, RequestQueue queue, FenceDeleteListener listener) {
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

	public void deleteFence(String token,String fenceId){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		// The id goes under the plural key fences_id.
		params.put("fences_id",fenceId);
		send("/fences/del", params);
	}
}
