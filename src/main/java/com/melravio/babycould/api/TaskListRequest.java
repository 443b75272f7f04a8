/*
 * Requests a task list for a given tc_id from a caller-given path and delivers the parsed reply to
 * a TaskListCallback. fetchTaskList sends tc_id and token through the inherited send. onRawResult
 * decodes the reply, reads the flag from a first ResponseBean parse, and on flag 1 reparses the
 * same text as TaskListBean. onResult forwards a bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TaskListBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 获取任务类别/亲、临 相应类别的具体任务
 */
public class TaskListRequest extends BaseVolleyRequest {
	private static final String TAG = TaskListRequest.class.getCanonicalName();
	private TaskListCallback listener;

	public TaskListRequest(Context context, RequestQueue requestQueue, TaskListCallback listener) {
		super(context, requestQueue, R.string.network_fail);
		this.listener = listener;
	}

	@Override
	protected void onResult(ResponseBean responseBean) {
		if (listener != null) {
			listener.onResult(responseBean);
		}
	}

	/**
	 * Flag 1 delivers a TaskListBean and returns. Any other parsed flag passes the server's
	 * ResponseBean to the listener.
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
				TaskListBean taskListBean = GsonUtils.fromJson2(strData, TaskListBean.class);
				if (listener != null) {
					listener.onResult(taskListBean);
				}
				return;
			}
			if (listener != null) {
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
	 * 获取家庭/学校具体任务
	 *
	 * */
	public void fetchTaskList(String tcId,String token,String url){
		HashMap<String, String> params = new HashMap<String, String>();
		// tcId is put as given, with no empty check, so a null id is stored in the map as a null
		// value.
		params.put("tc_id", tcId);
		params.put("token", token);
		// url goes to send unchanged, so the caller picks the path.
		send(url, params);

	}

}
