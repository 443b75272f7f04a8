/*
 * Adds a shoe by its QR value through /shoe/add and reports to a ShoeAddCallback. A readable reply
 * is parsed a second time as AddChoesMsgBean, which the callback receives. An unreadable reply
 * becomes a flag -1 bean carrying the JSON error text.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.AddChoesMsgBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class ShoeAddRequest extends BaseVolleyRequest {

    private ShoeAddCallback callback;

    public ShoeAddRequest(Context context, RequestQueue queue, ShoeAddCallback callback) {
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
        // The ResponseBean parse serves only as a readability check; it is not passed on.
        if (null != error) {
            AddChoesMsgBean bean = GsonUtils.fromJson2(jsonStr,
                    AddChoesMsgBean.class);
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


    /**
     * The token is passed in by the caller, not read from preferences.
     */
    public void addShoe(String token, String shoe_qr) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("shoe_qr", shoe_qr);
        send("/shoe/add", params);
    }
}
