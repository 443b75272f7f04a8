/*
 * Posts an access token and platform to /oauth/login through the Volley base class, using
 * net_error as the base error resource. A usable reply is read as a UserBean and handed to a
 * LoginCallback2. An unparseable one becomes a flag -1 error bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class LoginRequest extends BaseVolleyRequest {
    private LoginCallback2 listener;

    public LoginRequest(Context context, RequestQueue requestQueue, LoginCallback2 listener) {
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
        if (!TextUtils.isEmpty(response)) {
            decodeUnicode = RequestUtils.decodeUnicode(response);
        } else {
            decodeUnicode = response;
        }
        // Parsing as ResponseBean first only checks that the reply is valid; the listener then
        // gets the fuller UserBean parsed from the same text.
        rb = GsonUtils.fromJson2(decodeUnicode, ResponseBean.class);
        if (rb != null) {
            UserBean userBean = GsonUtils.fromJson2(decodeUnicode, UserBean.class);
            if (listener != null) {
                listener.onResponse(userBean);
            }
        } else {
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    // 请求登录参数组装
    public void login(String accessToken, String plat, String tag, String lifetime, String deviceToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("plat", plat);
        // type is always "3" for this login call.
        map.put("type", "3");
        // Optional fields are added only when non-empty, so the request leaves them out rather
        // than sending them blank.
        if (!TextUtils.isEmpty(tag)) map.put("u_tags", tag);
        if (!TextUtils.isEmpty(lifetime)) map.put("lifetime", lifetime);
        if (!TextUtils.isEmpty(deviceToken)) map.put("deviceToken", deviceToken);
        String url = "/oauth/login";
        send(url, map);
    }
}
