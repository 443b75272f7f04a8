/*
 * Requests /locate/find for a baby and passes the result to a LocateFindListener. findLocate posts
 * token, type and baby_id through BaseHttpRequest.sendWithFlag with 60000 as its extra argument,
 * where the other requests here call send. A decoded reply with flag 1 is parsed again as a
 * FindBabyLocateBean. Other flags pass through as a ResponseBean, and unparseable text yields flag
 * -1.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.model.FindBabyLocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class LocateFindRequest extends BaseHttpRequest {

	private LocateFindListener listener;
	
	public LocateFindRequest(Context context, LocateFindListener listener) {
		super(context,R.string.network_fail);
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
		// A null bean means the body was empty or not valid JSON for ResponseBean.
		if(bean != null) {
			if (bean.flag == 1) {
				//解析返回的json数据，以bean的形式回调
				FindBabyLocateBean findBean = GsonUtils.fromJson2(raw, FindBabyLocateBean.class);
				if(listener != null){
					listener.onResponse(findBean);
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

	public void findLocate(String token,String babyId,String locateType){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		// locateType is sent under the type key and is not checked here.
		params.put("type", locateType);
		params.put("baby_id", babyId);
		sendWithFlag("/locate/find", params,60000);
	}
}
