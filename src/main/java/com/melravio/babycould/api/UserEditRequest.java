/*
 * Edits the user's name, and optionally uploads a file, through /user/edit, and reports to a
 * UserEditCallback. Unlike the other requests here it goes through BaseHttpRequest, so
 * AuthErrorHandler does the logout check before onRawResult, not ResponseListener. A readable
 * reply is parsed again as ModifyUserInfoBean for the callback. JSON that cannot be read becomes a
 * flag -1 bean.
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

public class UserEditRequest extends BaseHttpRequest {
    private UserEditCallback callback;

    public UserEditRequest(Context context, UserEditCallback callback) {
        super(context, R.string.network_fail);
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
        if (null != error) {
            // The callback gets the ModifyUserInfoBean parse; the ResponseBean parse only confirms
            // the JSON is readable.
            ModifyUserInfoBean userBean = GsonUtils.fromJson2(jsonStr,
                    ModifyUserInfoBean.class);
            if (callback != null) {
                callback.onResult(userBean);
            }
        } else {
            error = new ResponseBean();
            error.flag = -1;
            error.msg = getString(R.string.back_json_error);
            callback.onResult(error);
        }

    }

    public void editUser(String token, String uname, File file) {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, Object> postParams = new HashMap<String, Object>();
        params.put("token", token);
        params.put("uname", uname);
        // token and uname travel inside a nested map under sign, not as top-level fields; how that
        // map is encoded is up to HttpClientHelper.
        postParams.put("sign", params);
        // The file is attached only when it is non-null and exists, so a missing file still sends
        // the name change.
        if (null != file && file.exists()) {
            postParams.put("file", file);
        }
        super.send("/user/edit", postParams);
    }

}
