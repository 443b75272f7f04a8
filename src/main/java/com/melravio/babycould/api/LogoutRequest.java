/*
 * Sends the stored token and a platform string to /oauth/del via the Volley base class. It then
 * passes a parsed ResponseBean, or a flag -1 bean when parsing fails, to a LogoutCallback2.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;

public class LogoutRequest extends BaseVolleyRequest {
    private LogoutCallback2 listener;

    /**
     * Uses net_error as the base error resource, like the login and reset-password requests.
     */
    public LogoutRequest(Context context, RequestQueue requestQueue, LogoutCallback2 listener) {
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

        // Null or empty replies skip unescaping and go directly to the parser.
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
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void logout(String plat) {
        HashMap<String, String> map = new HashMap<>();
        // The token is not a parameter; it is read from preferences under the "token" key at call
        // time.
        String token = PreferenceStore.getAppString(context, "token");
        map.put("token", token);
        map.put("plat", plat);
        String url = "/oauth/del";
        send(url, map);
    }
}
