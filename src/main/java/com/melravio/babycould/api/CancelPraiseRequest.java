/*
 * Removes a praise by posting token and locus_id to /praises/del through the Volley base class. It
 * then reports a parsed ResponseBean, or a flag -1 error bean, to a CancelPraiseCallback.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class CancelPraiseRequest extends BaseVolleyRequest {
    private CancelPraiseCallback listener;

    public CancelPraiseRequest(Context context, RequestQueue requestQueue, CancelPraiseCallback listener) {
        super(context, requestQueue, R.string.network_fail);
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
        // Escapes are decoded only for non-empty replies; an empty one reaches the parser as is.
        if (!TextUtils.isEmpty(response)) {
            decodeUnicode = RequestUtils.decodeUnicode(response);
        } else {
            decodeUnicode = response;
        }

        // fromJson2 returning null is the signal that the reply could not be parsed.
        rb = GsonUtils.fromJson2(decodeUnicode, ResponseBean.class);

        if (rb != null) {
            if (listener != null) {
                listener.onResponse(rb);
            }
        } else {
            // Callers see flag -1 with the back_json_error message whenever the JSON was unusable.
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    /**
     * travelRecordId is sent as locus_id, the same key PraiseRequest uses when adding a praise.
     */
    public void cancelPraise(String travelRecordId, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("locus_id", travelRecordId);
        String url = "/praises/del";
        send(url, map);
    }
}
