/*
 * Changes a shoe's mode by posting token, shoe id and mode to /shoe/mode, and reports to a
 * ShoeModeCallback2. The reply takes the shared route: it is decoded, parsed as ResponseBean and
 * passed on. It is replaced by a flag -1 bean when the JSON cannot be read.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class ShoeModeRequest extends BaseVolleyRequest {

    private ShoeModeCallback2 callback;

    public ShoeModeRequest(Context context, RequestQueue queue, ShoeModeCallback2 callback) {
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
        // Any readable reply reaches the callback, whatever its flag.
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
     * mode is sent as the caller's string; no set of allowed values is checked here.
     */
    public void requestModeChange(String token, String shoeId, String mode, String time) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("shoe_id", shoeId);
        params.put("mode", mode);
        send("/shoe/mode", params);
    }
}
