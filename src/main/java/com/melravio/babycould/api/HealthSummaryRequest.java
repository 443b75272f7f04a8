/*
 * Requests the health summary for one baby from /healthy/summary and delivers a parsed bean to a
 * HealthSummaryCallback. fetchHealthSummary sends only baby_id and token through the inherited
 * send. onRawResult decodes the reply and parses it twice: once as ResponseBean to read the flag,
 * and once as HealthySummaryBean. It then picks which of the two to deliver. onResult forwards a
 * given bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.HealthySummaryBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 健康数据 获取数据摘要
 */
public class HealthSummaryRequest extends BaseVolleyRequest {
    private HealthSummaryCallback listener;

    public HealthSummaryRequest(Context context, RequestQueue requestQueue, HealthSummaryCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    @Override
    protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
            listener.onResult(responseBean);
        }
    }

    @Override
    protected void onRawResult(String strData) {
        LogUtils.debug("[Sample_App]GetHealthSummaryAPI", strData);
        if (!TextUtils.isEmpty(strData)) {
            // Decoding runs before both parses, so the flag and the summary come from the same
            // decoded text.
            strData = RequestUtils.decodeUnicode(strData);
        }
        ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
        if (responseBean != null) {
            // This parse runs before the flag is checked, so it also runs for failure replies,
            // whose summary bean is then discarded.
            HealthySummaryBean healthySummaryBean = GsonUtils.fromJson2(strData, HealthySummaryBean.class);
            // Flag 1 delivers the summary bean. Any other flag delivers the plain ResponseBean
            // with the server's own flag and msg.
            if (responseBean.flag == 1) {
                if (listener != null) {
                    listener.onResult(healthySummaryBean);
                    return;
                }
            } else {
                if (listener != null) {
                    listener.onResult(responseBean);
                    return;
                }
            }
        }
        // Reached when the first parse yields null. The flag -1 bean carries the back_json_error
        // string.
        ResponseBean errorBean = new ResponseBean();
        errorBean.flag = -1;
        errorBean.msg = getString(R.string.back_json_error);
        listener.onResult(errorBean);
    }

    /**
     * 获取健康数据摘要
     */
    public void fetchHealthSummary(String baby_id, String token) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("baby_id", baby_id);
        params.put("token", token);
        send("/healthy/summary", params);
    }

}
