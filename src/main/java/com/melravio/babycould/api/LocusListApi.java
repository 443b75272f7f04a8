/*
 * Pages through a baby's track records from "/locus/list" and reports them to a LocusListCallback.
 * Each request asks for 20 records and may carry max_id and since_id, both together if both are
 * given. onRawResult parses the body as a ResponseBean, then reparses it as a LocusBean when flag
 * is 1. Both flag branches return early, so the flag -1 fallback below runs only when the body
 * does not parse.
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
import java.util.Map;

/**
 * 轨迹列表的接口
 */
public class LocusListApi extends BaseVolleyRequest {
	private LocusListCallback listener;

	public LocusListApi(Context context, RequestQueue requestQueue,
			LocusListCallback listener) {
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
			// Only flag 1 yields a LocusBean; any other flag passes the server's bean on.
			if (res.flag == 1) {
				LocusBean locusBean = GsonUtils.fromJson2(result, LocusBean.class);
				if (null != listener) {
					listener.onResult(locusBean);
				}
				return;
			}
			if (null != listener) {
				listener.onResult(res);
			}
			return;
		}
		// Reached only when the first parse returned null, so res is rebuilt rather than reused.
		res = new ResponseBean();
		res.flag = -1;
		res.msg = getString(R.string.back_json_error);
		listener.onResult(res);
	}

	/**
	 * 请求轨迹列表
	 * 
	 * @param token
	 * @param baby_id 宝宝id
	 * @param max_id  最旧一条记录的id
	 * @param since_id    第一条记录的id, 表示从这个id之后的数据
	 */
	public void requestLocus(String token, String baby_id, String max_id,String since_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("baby_id", baby_id);
		params.put("count", "20");
		// Empty or null cursors are left out, so a call with neither sends no cursor.
		if (!TextUtils.isEmpty(max_id)) {
			params.put("max_id", max_id);
		}
		if(!TextUtils.isEmpty(since_id)){
			params.put("since_id", since_id);
		}
		send("/locus/list", params);
	}
}
