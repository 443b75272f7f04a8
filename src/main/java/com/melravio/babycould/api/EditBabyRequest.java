/*
 * Edits a baby's profile through BaseHttpRequest, which lets the call attach an icon file.
 * editBaby nests the form fields under a "sign" entry and the file under "file". The reply is
 * validated as a ResponseBean and then re-read as a ModifyUserInfoBean for the EditBabyCallback.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.model.ModifyUserInfoBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;

public class EditBabyRequest extends BaseHttpRequest {
    private EditBabyCallback listener;

    public EditBabyRequest(Context context, EditBabyCallback listener) {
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
        // This first parse only tests whether the reply is usable JSON; a null result leads to the
        // flag -1 fallback.
        rb = GsonUtils.fromJson2(decodeUnicode, ResponseBean.class);

        if (rb != null) {
            // The same decoded text is parsed a second time into ModifyUserInfoBean, which the
            // listener receives in place of rb.
            ModifyUserInfoBean mb = GsonUtils.fromJson2(decodeUnicode, ModifyUserInfoBean.class);
            if (listener != null) {
                listener.onResponse(mb);
            }
        } else {
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void editBaby(String token, String mBabyUserId, String babyname, String gender, String birth, String height, String weight, File iconfile) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        map.put("token", token);
        map.put("baby_id", mBabyUserId);
        map.put("height", height);
        map.put("weight", weight);
        map.put("nick", babyname);
        map.put("sex", gender);
        map.put("birthday", birth);
        // Putting ver 0.2 inside sign keeps RequestUtils.buildParams from adding its default 0.1.
        map.put("ver", "0.2");
        param.put("sign", map);

        // The icon is attached only if it is non-null and exists on disk; otherwise only the
        // fields are sent.
        if (iconfile != null && iconfile.exists()) {
            param.put("file", iconfile);
        }
        String url = "/baby/edit";
        send(url, param);
    }
}
