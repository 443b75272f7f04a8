/*
 * Adds a praise by posting token and locus_id to /praises/add through the Volley base class. The
 * decoded reply is checked as a ResponseBean and then delivered to a PraiseCallback as a
 * CommonResponseBean. If it cannot be parsed, a flag -1 error bean is delivered instead.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.CommonResponseBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class PraiseRequest extends BaseVolleyRequest {
    private PraiseCallback listener;

    public PraiseRequest(Context context, RequestQueue requestQueue, PraiseCallback listener) {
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
        if (!TextUtils.isEmpty(response)) {
            // The response parameter itself is overwritten with the unescaped text; empty input is
            // left untouched.
            response = RequestUtils.decodeUnicode(response);
        }

        rb = GsonUtils.fromJson2(response, ResponseBean.class);

        if (rb != null) {
            // A second parse of the same text into CommonResponseBean produces what the listener
            // receives on success.
            CommonResponseBean cr = GsonUtils.fromJson2(response, CommonResponseBean.class);
            if (listener != null) {
                listener.onResponse(cr);
            }
        } else {
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void praise(String locusId, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("locus_id", locusId);
        String url = "/praises/add";
        send(url, map);
    }
}
