/*
 * Fetches a user's task list from "/tasks/user" and passes the result to a UserTaskListCallback.
 * The caller gives optional since and max times, a count, and a babyId that travels under the
 * "token" key; the path carries no page number. onRawResult parses a ResponseBean, reparses into a
 * UserTaskBean when flag is 1, and passes the plain bean on for any other flag. Both branches
 * return, so only unreadable JSON reaches the flag -1 fallback.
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

public class UserTaskListApi extends BaseVolleyRequest {
	private static final String TAG = UserTaskListApi.class.getCanonicalName();
	private UserTaskListCallback listener;

	public UserTaskListApi(Context context, RequestQueue requestQueue,
			UserTaskListCallback listener) {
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
	 * 请求用户任务列表
	 * 
	 * @param sinceTime
	 * @param maxTime
	 * @param count
	 *            返回的个数
	 * @param babyId
	 *            作为token传递
	 */
	public void requestTaskList(String sinceTime, String maxTime,
			String count, String babyId) {
		Map<String, String> params = new HashMap<String, String>();
		// babyId is sent as the token value.
		params.put("token", babyId);
		// Null times are omitted, but empty strings are still sent.
		if (null != sinceTime) {
			params.put("since_time", sinceTime);
		}
		if (null != maxTime) {
			params.put("max_time", maxTime);
		}
		params.put("count", count);
		// Same parameters as the first-page request, but the path has no trailing page number.
		send("/tasks/user", params);
	}

}
