/*
 * Uploads a step count for a baby id to /baby/steps through the Volley base class. It passes the
 * parsed ResponseBean, or a flag -1 error bean when the reply cannot be parsed, to a
 * StepsCallback.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class StepsRequest extends BaseVolleyRequest {
    private StepsCallback listener;

    public StepsRequest(Context context, RequestQueue requestQueue, StepsCallback listener) {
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
        // Left unassigned until the parse below, which always sets it.
        ResponseBean rb;
        String decodeUnicode = "";
        // Unescaping applies only to non-empty replies.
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
            // Replacement result with flag -1 and back_json_error.
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    /**
     * userId is sent as baby_id and count as steps, both as unchanged strings.
     */
    public void uploadSteps(String userId, String count, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("baby_id", userId);
        map.put("steps", count);
        map.put("token", token);
        String url = "/baby/steps";
        send(url, map);
    }
}
