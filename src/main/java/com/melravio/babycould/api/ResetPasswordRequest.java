/*
 * Sends a session value and a new password to /lostpwd/reset through the Volley base class, with
 * net_error as its error resource. It then reports a parsed ResponseBean, or a flag -1 error bean
 * when parsing fails, to a ResetPasswordCallback.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class ResetPasswordRequest extends BaseVolleyRequest {
    private ResetPasswordCallback listener;

    public ResetPasswordRequest(Context context, RequestQueue requestQueue, ResetPasswordCallback listener) {
        super(context, requestQueue, R.string.net_error);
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

        // Empty or null replies bypass unescaping.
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
            // The fallback lets the caller handle an unreadable reply like any failed call,
            // through flag -1 and back_json_error.
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void resetPassword(String token, String psd) {
        HashMap<String, String> map = new HashMap<>();
        // The token argument goes out as session and the password as passnew.
        map.put("session", token);
        map.put("passnew", psd);
        String url = "/lostpwd/reset";
        send(url, map);
    }
}
