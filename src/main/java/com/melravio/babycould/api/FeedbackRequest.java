/*
 * Submits feedback text to /feedback and relays the server's plain ResponseBean to a
 * FeedbackListener. sendFeedback reads the token from PreferenceStore rather than taking it as an
 * argument. It also adds the app's version name and a fixed os value of 3. The reply is
 * Unicode-decoded and parsed once, and unreadable text becomes a flag -1 ResponseBean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;

public class FeedbackRequest extends BaseVolleyRequest {

	private FeedbackListener listener;
	
	public FeedbackRequest(Context context, RequestQueue queue, FeedbackListener listener) {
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

	public void sendFeedback(String content){
		HashMap<String,String> params = new HashMap<String,String>();
		// Whatever is stored under the "token" preference key is sent, so it has to be saved
		// before this call.
		params.put("token", PreferenceStore.getAppString(context,"token"));
		params.put("content", content);
		params.put("version", AppUtils.getVersionName(context));
		// os is always the constant 3.
		params.put("os","3");
		send("/feedback", params);
	}
}
