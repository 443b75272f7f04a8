/*
 * Reports the app version to /ver and passes the reply to a VersionListener. requestVersion posts
 * the installed version name as app_ver and a fixed type. Any decoded reply that parses as a
 * ResponseBean is parsed again as a VersionBean and delivered regardless of flag. Unparseable text
 * becomes a flag -1 ResponseBean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.VersionBean;
import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class VersionRequest extends BaseVolleyRequest {

	private VersionListener listener;
	
	public VersionRequest(Context context, RequestQueue queue, VersionListener listener) {
		super(context,queue,R.string.network_fail);
		this.listener = listener;
	}

	public void requestVersion(){
		HashMap<String,String> params = new HashMap<String,String>();
		// The version name is read through the context held by the base class.
		params.put("app_ver", AppUtils.getVersionName(context));
		// type is always the constant 3.
		params.put("type", "3");
		
		send("/ver",params);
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
			//解析返回的json数据，以bean的形式回调
			VersionBean versionBean = GsonUtils.fromJson2(raw, VersionBean.class);
			if(listener != null){
				listener.onResponse(versionBean);
			}
		} else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}
	}

}
