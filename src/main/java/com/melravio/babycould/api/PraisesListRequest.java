/*
 * Requests a page of praise entries from /praises/list and delivers a parsed bean to a
 * PraisesListCallback. fetchPraisesList builds a map with a fixed page size, the token, and
 * optional locus and paging ids, then calls the inherited send. onRawResult decodes the reply and
 * uses a first ResponseBean parse to choose between delivering a PraisesListBean (flag 1) and the
 * ResponseBean itself. onResult forwards a bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.PraisesListBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 乖值 获取点赞列表
 */
public class PraisesListRequest extends BaseVolleyRequest {
    private PraisesListCallback listener;

    public PraisesListRequest(Context context, RequestQueue requestQueue, PraisesListCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    @Override
    protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
            listener.onResult(responseBean);
        }
    }

    @Override
    protected void onRawResult(String strData) {
        //USC解码
        if (!TextUtils.isEmpty(strData)) {
            strData = RequestUtils.decodeUnicode(strData);
        }
        ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
        if (responseBean != null) {
            // The same decoded text is parsed a second time; the first bean serves only to read
            // the flag.
            if (responseBean.flag == 1) {
                PraisesListBean praisesListBean = GsonUtils.fromJson2(strData, PraisesListBean.class);
                if (listener != null) {
                    listener.onResult(praisesListBean);
                }
            } else {
                if (listener != null) {
                    listener.onResult(responseBean);
                }
            }
        } else {
            // Reached only when the first parse yields null. It delivers flag -1 with the
            // back_json_error string.
            ResponseBean errorBean = new ResponseBean();
            errorBean.flag = -1;
            errorBean.msg = getString(R.string.back_json_error);
            listener.onResult(errorBean);
        }
    }

    /**
     * 获取点赞列表
     */
    public void fetchPraisesList(String token, String locus_id, String since_id, String max_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Each id is sent only when non-empty. For example, since_id "" and max_id "57" send
        // max_id alone, and a null locus_id leaves that key out.
        if (!TextUtils.isEmpty(locus_id)) {
            params.put("locus_id", locus_id);
        }
        if (!TextUtils.isEmpty(since_id)) {
            params.put("since_id", since_id);
        }
        if (!TextUtils.isEmpty(max_id)) {
            params.put("max_id", max_id);
        }
        params.put("token", token);
        // The page size is fixed at 20 and the caller cannot change it.
        params.put("count", "20");
        send("/praises/list", params);
    }

}
