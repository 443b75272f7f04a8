/*
 * Requests a health list from /healthy/list for a baby_id, a date string and a count, and hands
 * the parsed reply to a HealthListCallback. fetchHealthList puts its four arguments into the map
 * and calls the inherited send. onRawResult logs and decodes the raw text, reads its flag through
 * a first ResponseBean parse, and on success parses the same text again as HealthyBean. onResult
 * is a plain pass-through to the listener.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 健康数据 获取历史摘要记录请求
 */
public class HealthListRequest extends BaseVolleyRequest {
    private HealthListCallback listener;

    public HealthListRequest(Context context, RequestQueue requestQueue, HealthListCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    /**
     * Forwards an already built bean unchanged; with a null listener it is dropped.
     */
    @Override
    protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
            listener.onResult(responseBean);
        }
    }

    /**
     * Flag 1 delivers a HealthyBean, and nothing is delivered if that parse yields null. A parsed
     * bean whose flag is not 1 is passed on as it is.
     */
    @Override
    protected void onRawResult(String strData) {
        // Logs the reply before decoding, so the log holds the text as received.
        LogUtils.debug("[Sample_App]GetHealthListAPI", strData);
        if (!TextUtils.isEmpty(strData)) {
            strData = RequestUtils.decodeUnicode(strData);
        }
        ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
        if (responseBean != null) {
            if (responseBean.flag == 1) {
                HealthyBean healthyBean = GsonUtils.fromJson2(strData, HealthyBean.class);
                if (healthyBean != null) {
                    if (listener != null) {
                        listener.onResult(healthyBean);
                    }
                }
                return;
            }
            if (listener != null) {
                listener.onResult(responseBean);
            }
            return;
        }
        // Reached only when the first parse yields null. Flag -1 and the back_json_error string
        // mark a reply that could not be read.
        ResponseBean errorBean = new ResponseBean();
        errorBean.flag = -1;
        errorBean.msg = getString(R.string.back_json_error);
        listener.onResult(errorBean);
    }

    /**
     * 获取健康数据列表
     */
    public void fetchHealthList(String baby_id, String date, String count, String token) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("baby_id", baby_id);
        // The date argument is sent under the key timeString.
        params.put("timeString", date);
        params.put("token", token);
        params.put("count", count);
        send("/healthy/list", params);

    }

}
