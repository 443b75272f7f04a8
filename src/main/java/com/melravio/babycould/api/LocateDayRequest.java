/*
 * Requests /locate/day data for a baby and delivers it to a LocateDayListener. loadDailyLocate
 * posts token, baby_id and locus_id. A decoded reply with flag 1 is parsed again as a LocateBean,
 * the same type LocateRequest produces. Any other flag passes the plain ResponseBean through. Text
 * that fails to parse yields a flag -1 bean with the back_json_error message.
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

public class LocateDayRequest extends BaseVolleyRequest {

	private LocateDayListener listener;
	
	public LocateDayRequest(Context context, RequestQueue queue, LocateDayListener listener) {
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
			// For example, a reply with flag 1 arrives as a LocateBean, while a reply with flag 0
			// arrives as a plain ResponseBean.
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

	public void loadDailyLocate(String token,String babyId,String version){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		params.put("baby_id",babyId);
		// The version argument is sent as locus_id, not as a version field.
		params.put("locus_id",version);
		send("/locate/day", params);
	}
}
