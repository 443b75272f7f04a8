/*
 * Fetches the fences for one baby from /fences/list and reports them through the ResponseCallback
 * interface instead of a listener of its own. loadFences posts baby_id, token and a fixed count.
 * The decoded reply is parsed as a ResponseBean, and flag 1 leads to a second parse into a
 * FencesBean. Other flags pass the ResponseBean on, and unparseable text yields a flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class FencesListRequest extends BaseVolleyRequest {

	private ResponseCallback listener;
	
	public FencesListRequest(Context context, RequestQueue queue, ResponseCallback listener) {
		super(context,queue,R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if(listener != null){
			listener.onResult(result);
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
			if (bean.flag == 1) {
				//解析返回的json数据，以bean的形式回调
				FencesBean fencesBean = GsonUtils.fromJson2(raw, FencesBean.class);
				if(listener != null){
					listener.onResult(fencesBean);
				}
			} else if (listener != null){
				listener.onResult(bean);
			}
		} else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResult(bean);
		}
	}

	public void loadFences(String token,String babyId){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("baby_id",babyId);
		params.put("token", token);
		// count is always 20; callers cannot ask for a different page size.
		params.put("count","20");
		send("/fences/list", params);
	}
}
