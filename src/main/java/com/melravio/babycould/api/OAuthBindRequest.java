/*
 * Posts an access token and platform name to /oauth/bind together with the token stored in
 * preferences, and reports to an OAuthBindCallback. Unlike the sibling requests, it uses net_error
 * as its failure text. A readable reply is parsed a second time as UserBean, and that bean reaches
 * the callback. JSON that cannot be read becomes a flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;

public class OAuthBindRequest extends BaseVolleyRequest {

    private OAuthBindCallback callback;

    public OAuthBindRequest(Context context, RequestQueue queue, OAuthBindCallback callback) {
        super(context, queue, R.string.net_error);
        this.callback = callback;
    }


    @Override
    protected void onResult(ResponseBean response) {
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    protected void onRawResult(String jsonStr) {
        ResponseBean error = new ResponseBean();
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonStr = RequestUtils.decodeUnicode(jsonStr);
        }
        error = GsonUtils.fromJson2(jsonStr, ResponseBean.class);
        // The callback gets the UserBean parse, not the ResponseBean used for the check.
        if (null != error) {
            UserBean bean = GsonUtils.fromJson2(jsonStr,
                    UserBean.class);
            if (callback != null) {
                callback.onResult(bean);
            }
        } else {
            error = new ResponseBean();
            error.flag = -1;
            error.msg = getString(R.string.back_json_error);
            callback.onResult(error);
        }

    }

    public void bindOAuth(String accessToken, String plat, String utags, String lifeTime, String deviceToken) {
        HashMap params = new HashMap();
        // The session token is read from preferences at call time rather than passed in.
        params.put("token", PreferenceStore.getAppString(context, "token"));
        params.put("access_token", accessToken);
        params.put("plat", plat);
        params.put("type","3");//永远传3了
        // The three optional fields are added only when non-empty, so the server sees no key at
        // all rather than an empty value.
        if (!TextUtils.isEmpty(utags)) {
            params.put("u_tags", utags);
        }
        if (!TextUtils.isEmpty(lifeTime)) {
            params.put("lifetime", lifeTime);
        }
        if (!TextUtils.isEmpty(deviceToken)) {
            params.put("devicetoken", deviceToken);
        }
        send("/oauth/bind", params);
    }
}
