/*
 * Requests a shoe list from /shoe/list and delivers the parsed reply to a ShoeListCallback.
 * fetchShoeList sends token and count, plus baby_id when one is given, through the inherited send.
 * onRawResult decodes the reply, reads the flag from a ResponseBean parse, and on flag 1 reparses
 * the text as ShoeInfo. onResult forwards a bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 获取鞋列表
 */
public class ShoeListRequest extends BaseVolleyRequest  {
	private ShoeListCallback listener;
	public ShoeListRequest(Context context, RequestQueue requestQueue, ShoeListCallback listener) {
		super(context, requestQueue, R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean responseBean) {
		if(listener!=null){
			listener.onResult(responseBean);
		}
	}

	/**
	 * Flag 1 delivers a ShoeInfo and returns. A parsed bean whose flag is not 1 is passed on as it is.
	 */
	@Override
	protected void onRawResult(String strData) {
		//USC解码
		if (!TextUtils.isEmpty(strData)) {
			strData = RequestUtils.decodeUnicode(strData);
		}
		ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
		if(responseBean != null){
			if(responseBean.flag == 1){
				ShoeInfo shoeInfo = GsonUtils.fromJson2(strData, ShoeInfo.class);
				if(listener!=null){
					listener.onResult(shoeInfo);
				}
				return;
			}
			if (listener!=null) {
				listener.onResult(responseBean);
			}
			return;
		}
		// Reached only when the first parse yields null. It delivers flag -1 with the
		// back_json_error string.
		ResponseBean errorBean = new ResponseBean();
		errorBean.flag = -1;
		errorBean.msg = getString(R.string.back_json_error);
		listener.onResult(errorBean);
	}
	
	/**
	 * 获取鞋列表
	 * */
	public void fetchShoeList(String token,String count,String bid){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("count", count);
		// A null or empty bid leaves baby_id out entirely rather than sending an empty value.
		if(!TextUtils.isEmpty(bid)){
			params.put("baby_id", bid);
		}
		send("/shoe/list", params);

	}

}
