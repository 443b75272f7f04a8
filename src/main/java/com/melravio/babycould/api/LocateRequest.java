/*
 * Requests a baby's location from /locate and hands it to a LocateListener. loadLocate posts
 * token, baby_id and a lasttime value taken from the version argument. The decoded reply is first
 * parsed as a ResponseBean, and flag 1 leads to a second parse of the same text into a LocateBean.
 * Any other flag delivers the ResponseBean as it is, and a failed parse delivers a flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class LocateRequest extends BaseVolleyRequest {

	private LocateListener listener;
	
	public LocateRequest(Context context, RequestQueue queue, LocateListener listener) {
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
			// Listeners can tell success from failure by the runtime type they receive, LocateBean
			// or plain ResponseBean.
			if (bean.flag == 1) {
				//解析返回的json数据，以bean的形式回调
				LocateBean locateBean = GsonUtils.fromJson2(raw, LocateBean.class);
				if(listener != null){
					listener.onResponse(locateBean);
				}
			} else if (listener != null){
				listener.onResponse(bean);
			}
		} else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}
	}

	public void loadLocate(String token,String babyId,String version){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		params.put("baby_id",babyId);
		// The version argument is sent under lasttime.
		params.put("lasttime",version);
		send("/locate", params);
	}
}
