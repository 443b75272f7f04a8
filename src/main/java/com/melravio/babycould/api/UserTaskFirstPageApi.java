/*
 * Fetches the first page of a user's task list from "/tasks/user/1" and passes the result to a
 * UserTaskFirstPageCallback. The caller supplies optional since and max times, a page count, and a
 * babyId that is sent under the "token" key. onRawResult parses a ResponseBean, reparses into a
 * UserTaskBean when flag is 1, and otherwise passes the plain bean on. Each of those branches
 * returns, so the flag -1 fallback runs only for unreadable JSON.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserTaskFirstPageApi extends BaseVolleyRequest {
	private static final String TAG = UserTaskListApi.class.getCanonicalName();
	private UserTaskFirstPageCallback listener;

	public UserTaskFirstPageApi(Context context, RequestQueue requestQueue,
			UserTaskFirstPageCallback listener) {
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
			if (res.flag == 1) {
				UserTaskBean userTaskBean = GsonUtils.fromJson2(result,
						UserTaskBean.class);
				if (null != listener) {
					listener.onResult(userTaskBean);
				}
				return;
			} else {
				if (null != listener) {
					listener.onResult(res);
				}
				return;
			}
		}
		// Reached only when the first parse returned null.
		res = new ResponseBean();
		res.flag = -1;
		res.msg = getString(R.string.back_json_error);
		listener.onResult(res);
	}

	/**
	 * 请求用户任务列表(第一页)
	 * 
	 * @param sinceTime
	 * @param maxTime
	 * @param count
	 *            返回的个数
	 * @param babyId
	 *            作为token传递
	 */
	public void requestFirstPage(String sinceTime, String maxTime,
			String count, String babyId) {
		Map<String, String> params = new HashMap<String, String>();
		// babyId is sent as the token value.
		params.put("token", babyId);
		// Only null times are left out; an empty string is still sent, unlike the
		// TextUtils.isEmpty checks in other requests.
		if (null != sinceTime) {
			params.put("since_time", sinceTime);
		}
		if (null != maxTime) {
			params.put("max_time", maxTime);
		}
		params.put("count", count);
		// The page number is fixed at 1 and appended to the path, giving "/tasks/user/1".
		send("/tasks/user/" + 1, params);
	}

}
