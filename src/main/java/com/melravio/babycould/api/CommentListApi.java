/*
 * Fetches a page of comments for one record from "/comments/list" and delivers the result to a
 * CommentListCallback. Requests ask for 20 items and carry max_id as a paging cursor when one is
 * given. onRawResult first parses the body as a ResponseBean; flag 1 leads to a second parse into
 * a CommentBean, any other flag passes the server's bean on, and unreadable JSON yields a flag -1
 * bean.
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
import java.util.Map;

/**
 * 评论列表的接口
 */
public class CommentListApi extends BaseVolleyRequest {
	private CommentListCallback listener;

	public CommentListApi(Context context, RequestQueue requestQueue,
			CommentListCallback listener) {
		super(context, requestQueue, R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean result) {
		if (null != listener) {
			listener.onResult(result);
		}
	}

	@Override
	protected void onRawResult(String result) {
		if (!TextUtils.isEmpty(result)) {
			result = RequestUtils.decodeUnicode(result);
		}
		ResponseBean res = GsonUtils.fromJson2(result, ResponseBean.class);
		if (res != null) {
			// Example: a body with "flag":1 reaches the listener as a CommentBean; "flag":0
			// reaches it as the plain ResponseBean.
			if (res.flag == 1) {
				CommentBean commentBean = GsonUtils.fromJson2(result, CommentBean.class);
				if (null != listener) {
					listener.onResult(commentBean);
				}
			}else{
				if(null != listener){
					listener.onResult(res);
				}
			}
		}else{
			ResponseBean error = new ResponseBean();
			error.flag = -1;
			error.msg = getString(R.string.back_json_error);
			listener.onResult(error);
		}
	}

	/**
	 * 请求评论列表
	 * 
	 * @param token
	 * @param id
	 *            评论的记录id
	 * @param max_id
	 *            最旧一条评论的id
	 */
	public void requestComments( String token, String id, String max_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// The page size is fixed at 20, sent as the string "20".
		params.put("count", 20+"");
		params.put("locus_id", id);
		// Without a non-empty max_id the request carries no cursor.
		if (!TextUtils.isEmpty(max_id)) {
			params.put("max_id", max_id);
		}
		send("/comments/list", params);
	}
}
