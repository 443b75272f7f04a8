/*
 * Deletes one comment through /comments/del and reports the server's reply to a
 * CommentDeleteListener. deleteComment posts token and lc_id. After Unicode decoding, a successful
 * ResponseBean parse leads to a second parse of the same text as a CommentBean, which is handed
 * over whatever its flag. If the first parse fails, a flag -1 ResponseBean is sent instead.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class CommentDeleteRequest extends BaseVolleyRequest {

	private CommentDeleteListener listener;
	
	public CommentDeleteRequest(Context context, RequestQueue queue, CommentDeleteListener listener) {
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
			//解析返回的json数据，以bean的形式回调
			CommentBean commentBean = GsonUtils.fromJson2(raw, CommentBean.class);
			if(listener != null){
				listener.onResponse(commentBean);
			}
		}  else {
			bean = new ResponseBean();
			bean.flag = -1;
			bean.msg = getString(com.melravio.babycould.R.string.back_json_error);
			listener.onResponse(bean);
		}
	}

	public void deleteComment(String token,String commentId){
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("token", token);
		// commentId is sent under the lc_id key.
		params.put("lc_id", commentId);
		
		send("/comments/del", params);
	}
}
