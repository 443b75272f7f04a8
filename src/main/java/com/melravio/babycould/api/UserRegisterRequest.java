/*
 * Registers a user with mobile number, password and captcha by posting to /user/reg through
 * BaseHttpRequest, optionally with an icon file. The reply is validated as a ResponseBean and
 * delivered to a UserRegisterCallback as a UserBean. When parsing fails, a flag -1 error bean is
 * delivered instead.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;

public class UserRegisterRequest extends BaseHttpRequest {
    private UserRegisterCallback listener;

    public UserRegisterRequest(Context context, UserRegisterCallback listener) {
        super(context, R.string.network_fail);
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
        if (!TextUtils.isEmpty(response)) {
            // The response argument is replaced by its unescaped form; empty input stays as is.
            response = RequestUtils.decodeUnicode(response);
        }

        rb = GsonUtils.fromJson2(response, ResponseBean.class);
        if (rb != null) {
            // Re-parses the same text as UserBean, and that object, not rb, reaches the listener.
            UserBean ub = GsonUtils.fromJson2(response, UserBean.class);
            if (listener != null) {
                listener.onResponse(ub);
            }
        } else {
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void userRegister(String mobile, String password, String captcha, File iconFile) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        map.put("mobi", mobile);
        map.put("pass", password);
        map.put("captcha", captcha);
        // type is fixed at "3", the same value LoginRequest sends.
        map.put("type", "3");
        param.put("sign",map);

        // The icon is added only when it is non-null and present on disk.
        if (iconFile != null && iconFile.exists()) {
            param.put("file", iconFile);
        }
        String url = "/user/reg";
        send(url, param);
    }
}
