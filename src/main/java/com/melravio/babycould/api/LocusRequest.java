/*
 * Requests /locus/fresh for one locus id and reports the result to a LocusListener. refreshLocus
 * posts token and locus_id. The Unicode-decoded reply is parsed as a ResponseBean, and flag 1
 * means the text is parsed again into a LocusBean for the listener. Any other flag passes the
 * ResponseBean on, and unreadable text produces a flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class LocusRequest extends BaseVolleyRequest {

	private LocusListener listener;
	
	public LocusRequest(Context context, RequestQueue queue, LocusListener listener) {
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
			// For example, a reply with flag 1 becomes a LocusBean, while a reply with flag 0 and
			// a msg reaches the listener as a ResponseBean.
			if (bean.flag == 1) {
				//解析返回的json数据，以bean的形式回调
				LocusBean locusBean = GsonUtils.fromJson2(raw, LocusBean.class);
				if(listener != null){
					listener.onResponse(locusBean);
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

	public void refreshLocus(String token,String locusId){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		params.put("locus_id", locusId);
		send("/locus/fresh", params);
	}
}
