/*
 * Requests a paged ranking list for a baby and delivers the parsed reply to a RankCallback. The
 * path is not fixed: fetchRank sends to whatever rank_url the caller passes, with baby_id, token,
 * count, and optional since_id and max_id. onRawResult decodes the reply, reads the flag through a
 * ResponseBean parse, and on flag 1 reparses the text as RankBean. onResult forwards a bean as is.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.RankBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 乖值 获取排行榜
 */
public class RankRequest extends BaseVolleyRequest {
    private RankCallback listener;

    public RankRequest(Context context, RequestQueue requestQueue, RankCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    /**
     * Forwards a bean unchanged; a null listener drops it.
     */
    @Override
    protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
            listener.onResult(responseBean);
        }
    }

    /**
     * Flag 1 delivers a RankBean, and nothing is delivered if that parse yields null. A parsed
     * bean whose flag is not 1 is passed on as it is.
     */
    @Override
    protected void onRawResult(String strData) {
        //USC解码
        if (!TextUtils.isEmpty(strData)) {
            strData = RequestUtils.decodeUnicode(strData);
        }
        ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
        if (responseBean != null) {
            if (responseBean.flag == 1) {
                RankBean rankBean = GsonUtils.fromJson2(strData, RankBean.class);
                if (rankBean != null) {
                    if (listener != null) {
                        listener.onResult(rankBean);
                    }
                }
                return;
            }
            if (listener != null) {
                listener.onResult(responseBean);
            }
            return;
        }
        // Reached only when the first parse yields null. Flag -1 and the back_json_error string
        // mark an unreadable reply.
        ResponseBean errorBean = new ResponseBean();
        errorBean.flag = -1;
        errorBean.msg = getString(R.string.back_json_error);
        listener.onResult(errorBean);
    }

    /**
     * 获取乖值排行列表
     */
    public void fetchRank(String baby_id, String max_id, String since_id, String count, String token, String rank_url) {
        HashMap<String, String> params = new HashMap<String, String>();
        // since_id and max_id are each added only when non-empty. With both empty, the request
        // carries just baby_id, token and count.
        if(!TextUtils.isEmpty(since_id)){
            params.put("since_id", since_id);
        }
        if(!TextUtils.isEmpty(max_id)){
            params.put("max_id", max_id);
        }
        params.put("baby_id", baby_id);
        params.put("token", token);
        params.put("count", count);
        // rank_url goes to send unchanged, so the caller chooses which path is queried.
        send(rank_url, params);
    }

}
