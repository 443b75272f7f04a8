/*
 * Adds a family member to a baby through /family/add and reports to a FamilyAddCallback. Two entry
 * points post to that same path with different fields: one sends a phone number and captcha, the
 * other a user_qr value and a flag. The reply is decoded, parsed as ResponseBean and passed on.
 * JSON that cannot be read becomes a flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class FamilyAddRequest extends BaseVolleyRequest {
    private FamilyAddCallback callback;

    public FamilyAddRequest(Context context, RequestQueue queue, FamilyAddCallback callback) {
        super(context, queue, R.string.network_fail);
        this.callback = callback;
    }

    @Override
    protected void onResult(ResponseBean bean) {
        if (callback != null) {
            callback.onResult(bean);
        }
    }

    @Override
    protected void onRawResult(String jsonStr) {
        ResponseBean error = new ResponseBean();
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonStr = RequestUtils.decodeUnicode(jsonStr);
        }
        error = GsonUtils.fromJson2(jsonStr, ResponseBean.class);
        // Here the ResponseBean parse itself goes to the callback; no second, more specific parse
        // is made.
        if (null != error) {
            if (callback != null) {
                callback.onResult(error);
            }
        } else {
            error = new ResponseBean();
            error.flag = -1;
            error.msg = getString(R.string.back_json_error);
            callback.onResult(error);
        }

    }

    /**
     * Sends mobi and captcha; the user_qr and flag fields are absent.
     */
    public void addMember(String token, String mobi, String name, String ishost,
                          String baby_id, String captcha) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("mobi", mobi);
        params.put("name", name);
        params.put("ishost", ishost);
        params.put("baby_id", baby_id);
        params.put("captcha", captcha);
        send("/family/add", params);

    }

    /**
     * Sends user_qr and flag in place of mobi and captcha; babyid goes out under the key baby_id.
     */
    public void addMemberByQr(String token, String name, String ishost,
                              String user_qr, String flag, String babyid) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("name", name);
        params.put("ishost", ishost);
        params.put("baby_id", babyid);
        params.put("flag", flag);
        params.put("user_qr", user_qr);
        send("/family/add", params);
    }
}
