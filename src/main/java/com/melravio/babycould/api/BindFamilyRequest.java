/*
 * Sends a family-binding call through the Volley-based base class and hands the outcome to a
 * BindFamilyCallback. bindFamily builds the form map and calls send. onRawResult unescapes the
 * reply, parses it as a ResponseBean, and falls back to an error bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class BindFamilyRequest extends BaseVolleyRequest {
    private BindFamilyCallback listener;

    public BindFamilyRequest(Context context, RequestQueue requestQueue, BindFamilyCallback listener) {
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

        // Only non-empty text is unescaped; null or empty input goes to the parser unchanged.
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
            // A null parse means the body was not readable JSON, so a flag -1 bean carrying
            // back_json_error is sent instead.
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    /**
     * The endpoint comes from the caller's path, not a fixed URL, and famUserId travels under the
     * fam_id key.
     */
    public void bindFamily(String token, String babyId, String famUserId, String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("baby_id", babyId);
        map.put("fam_id", famUserId);

        String url = path;
        send(url, map);
    }
}
