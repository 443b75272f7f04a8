/*
 * Registers an account through BaseHttpRequest by posting form fields, and optionally an icon
 * file, to /oauth/reg. register nests the fields under "sign" and the file under "file". The reply
 * is checked as a ResponseBean, then handed to a RegisterCallback as a UserBean, or replaced by a
 * flag -1 bean when unparseable.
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

public class RegisterRequest extends BaseHttpRequest {
    private RegisterCallback listener;

    public RegisterRequest(Context context, RegisterCallback listener) {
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
        String decodeUnicode = "";
        if (!TextUtils.isEmpty(response)) {
            decodeUnicode = RequestUtils.decodeUnicode(response);
        } else {
            decodeUnicode = response;
        }
        // Null here means the text was not valid JSON for the bean, which selects the error
        // branch.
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

    public void register(String mobi, String pass, String name, String captcha, String tag, String plat, String page, String deviceToken, String type, String token, File iconfile) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        map.put("mobi", mobi);
        map.put("pass", pass);
        map.put("name", name);
        map.put("u_tags", tag);
        map.put("plat", plat);
        // The token argument is sent under the session key, not under token.
        map.put("session", token);
        map.put("type", type);
        map.put("devicetoken", deviceToken);
        map.put("captcha", captcha);
        // Only pic is skipped when null; the other fields are put even if their values are null.
        if (null != page) {
            map.put("pic", page);
        }

        // No ver is set in sign, so RequestUtils.buildParams adds the default 0.1 when it builds
        // these params.
        param.put("sign", map);

        if (iconfile != null && iconfile.exists()) {
            param.put("file", iconfile);
        }
        String url = "/oauth/reg";
        send(url, param);
    }
}
