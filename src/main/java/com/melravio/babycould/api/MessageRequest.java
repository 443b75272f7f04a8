/*
 * Requests a baby's messages from /msg/daily and sends them to a MessageListener. loadMessages
 * posts token, baby_id and a fixed count of 20. It adds max_id and since_id only when those
 * arguments are non-empty. The reply is decoded and parsed as a ResponseBean, and flag 1 leads to
 * a MessageBean. Other flags pass the ResponseBean through, and unparseable text yields a flag -1
 * bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class MessageRequest extends BaseVolleyRequest {

	private MessageListener listener;
	
	public MessageRequest(Context context, RequestQueue queue, MessageListener listener) {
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
			if (bean.flag == 1) {
				//解析返回的json数据，以bean的形式回调
				MessageBean messageBean = GsonUtils.fromJson2(raw, MessageBean.class);
				if(listener != null){
					listener.onResponse(messageBean);
				}
			} else if (listener != null) {
				listener.onResponse(bean);
			}
		} else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}

	}

	public void loadMessages(String token,String babyId,String maxId,String minId){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		params.put("count","20");
		params.put("baby_id", babyId);
		// Null or empty ids are left out, so passing neither sends only token, count and baby_id.
		if(!TextUtils.isEmpty(maxId))
			params.put("max_id", maxId);
		// minId is sent under the since_id key.
		if(!TextUtils.isEmpty(minId))
			params.put("since_id", minId);
		send("/msg/daily", params);
	}
}
