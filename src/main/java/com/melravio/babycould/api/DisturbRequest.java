/*
 * Posts a token, a disturb toggle, and a start and end time to /myself/disturb using the Volley
 * base class. The reply is unescaped, parsed as a ResponseBean and passed to a DisturbCallback. A
 * flag -1 bean replaces it when parsing fails.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class DisturbRequest extends BaseVolleyRequest {
    private DisturbCallback listener;

    public DisturbRequest(Context context, RequestQueue requestQueue, DisturbCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    @Override
    protected void onResult(ResponseBean result) {
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    @Override
    protected void onRawResult(String response) {
        ResponseBean rb = new ResponseBean();
        String decodeUnicode = "";

        // Unescaping is skipped for null or empty replies, which go straight to the parser.
        if (!TextUtils.isEmpty(response)) {
            decodeUnicode = RequestUtils.decodeUnicode(response);
        } else {
            decodeUnicode = response;
        }

        rb = GsonUtils.fromJson2(decodeUnicode, ResponseBean.class);

        if (rb != null) {
            if (listener != null) {
                listener.onResponse(rb);
            }
        } else {
            // Replacement result with flag -1 and the back_json_error string, so the caller still
            // gets a bean.
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    /**
     * Every value is forwarded as the caller's string, with no format check here.
     */
    public void setDisturb(String token, String toggle, String startTime, String endTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("disturb", toggle);
        map.put("start", startTime);
        map.put("end", endTime);

        String url = "/myself/disturb";
        send(url, map);
    }
}
