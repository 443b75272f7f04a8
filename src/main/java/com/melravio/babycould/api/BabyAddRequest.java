/*
 * Adds a baby relation and reports the parsed reply to a ResultCallback. addRelation collects the
 * text fields into a map, stores that map under the "sign" key, attaches the file when it exists,
 * and sends everything to /baby/addrel through BaseHttpRequest. The reply is Unicode-decoded and
 * parsed first as a ResponseBean to check that it reads as JSON. On success it is parsed again as
 * a UnionAddBean for the callback; otherwise a ResponseBean with flag -1 is delivered.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UnionAddBean;
import com.melravio.babycould.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;

public class BabyAddRequest extends BaseHttpRequest {

	private ResultCallback listener;
	
	public BabyAddRequest(Context context, ResultCallback listener) {
		super(context,R.string.network_fail);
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
		ResponseBean bean = new ResponseBean();
		if(!TextUtils.isEmpty(raw)){
			// Empty or null text skips decoding and goes straight to parsing.
			raw = RequestUtils.decodeUnicode(raw);
		}
		//先通过统一框架解析一下，看是否出错
		bean = GsonUtils.fromJson2(raw, ResponseBean.class);
		if(bean != null) {
			//解析返回的json数据，以bean的形式回调
			UnionAddBean addBean = GsonUtils.fromJson2(raw, UnionAddBean.class);
			if(listener != null){
				listener.onResult(addBean);
			}
		} else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResult(bean);
		}
	}

	public void addRelation(String token,String type,String sex,String birthday,String name,String height, String weight,File file){
		HashMap<String,String> params = new HashMap<String,String>();
		HashMap<String,Object> files = new HashMap<String,Object>();
		params.put("token", token);
		params.put("rel", type);
		params.put("sex", sex);
		params.put("birthday", birthday);
		params.put("name", name);
		params.put("height", height);
		params.put("weight",weight);
		// ver is always the fixed value 0.2, whatever the app version.
		params.put("ver", "0.2");
		files.put("sign",params);
		// file must not be null; a file that does not exist is left out and the request goes
		// without it.
		if(file.exists()){
			files.put("file", file);
		}
		send("/baby/addrel", files);
	}
}
