/*
 * Asks "/locate/shoecoor" for a baby's shoe position, using the token from BabyStore, and passes
 * the reply to a ShoeLocateCallback. onRawResult logs the decoded body, parses it as a
 * ResponseBean to confirm it is JSON, then tries a LastShoesLocateBean. The listener gets that
 * bean when the second parse succeeds, the plain ResponseBean when it returns null, and a flag -1
 * bean when the first parse fails.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.LastShoesLocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ShoeLocateApi extends BaseVolleyRequest {
	private ShoeLocateCallback listener;

	public ShoeLocateApi(Context context, RequestQueue requestQueue,
			ShoeLocateCallback listener) {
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
		LogUtils.log(result);
		ResponseBean resp = GsonUtils.fromJson2(result, ResponseBean.class);
		if (resp != null) {
			// No flag check: any JSON body that maps to LastShoesLocateBean is delivered as one.
			LastShoesLocateBean locateBean = GsonUtils.fromJson2(result,
					LastShoesLocateBean.class);
			if (locateBean != null) {
				if (null != listener) {
					listener.onResult(locateBean);
				}
			} else {
				if (null != listener) {
					listener.onResult(resp);
				}
			}
		} else {
			resp = new ResponseBean();
			resp.flag = -1;
			resp.msg = getString(R.string.back_json_error);
			listener.onResult(resp);
		}
	}

	// 获取鞋子位置
	public void requestShoeLocate(String baby_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("baby_id", baby_id);
		// The token is looked up on each call rather than passed in.
		params.put("token", BabyStore.getToken(context));
		send("/locate/shoecoor", params);
	}

}
