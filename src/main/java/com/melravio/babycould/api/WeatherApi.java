/*
 * Requests a weather forecast for a baby from "/healthy/fore" and passes the result to a
 * WeatherCallback. Province, city and district are optional and sent only when non-empty.
 * onRawResult logs the raw body, decodes and parses it as a ResponseBean, then reparses into a
 * WeatherBean when flag is 1. Other flags pass the plain bean on, and unreadable JSON yields a
 * flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.WeatherBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WeatherApi extends BaseVolleyRequest {
	private WeatherCallback listener;

	public WeatherApi(Context context, RequestQueue requestQueue,
			WeatherCallback listener) {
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
		// Logging happens before decoding, so the log shows the body as received.
		LogUtils.logTag("[Acme_KidsApp]GetWeatherListAPI", result);
		if (!TextUtils.isEmpty(result)) {
			result = RequestUtils.decodeUnicode(result);
		}
		ResponseBean res = GsonUtils.fromJson2(result, ResponseBean.class);
		if (res != null) {
			if (res.flag == 1) {
				WeatherBean weatherBean = GsonUtils.fromJson2(result,
						WeatherBean.class);
				if (null != listener) {
					listener.onResult(weatherBean);
				}
				return;
			} else {
				if (null != listener) {
					listener.onResult(res);
				}
				return;
			}
		}
		// Reached only when the first parse returned null, since both flag branches return.
		res = new ResponseBean();
		res.flag = -1;
		res.msg = getString(R.string.back_json_error);
		listener.onResult(res);
	}

	/**
	 * 请求天气
	 * 
	 * @param baby_id
	 * @param token
	 * @param province
	 * @param city
	 * @param distrct
	 */
	public void requestWeather(String baby_id, String token,
			String province, String city, String distrct) {
		Map<String, String> params = new HashMap<String, String>();
		// baby_id and token are put even when null or empty.
		params.put("baby_id", baby_id);
		params.put("token", token);
		if(!TextUtils.isEmpty(province)){
			params.put("province", province);
		}
		if(!TextUtils.isEmpty(city)){
			params.put("city", city);
		}
		if(!TextUtils.isEmpty(distrct)){
			// The distrct argument is sent under the key "district".
			params.put("district", distrct);
		}
		send("/healthy/fore", params);
	}

}
