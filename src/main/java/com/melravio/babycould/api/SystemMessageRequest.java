/*
 * Requests a page of system messages for a baby from /msg/system and delivers the parsed reply to
 * a SystemMessageCallback. fetchSystemMessages always sends token, baby_id and a page size of 20.
 * It adds max_id and since_id only when they are non-empty, then calls the inherited send.
 * onRawResult decodes the reply, reads its flag via a ResponseBean parse, and on flag 1 delivers a
 * reparsed MessageBean. onResult forwards a bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 足迹 获取系统消息列表
 */
public class SystemMessageRequest extends BaseVolleyRequest {
    private SystemMessageCallback listener;

    public SystemMessageRequest(Context context, RequestQueue requestQueue, SystemMessageCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    @Override
    protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
            listener.onResult(responseBean);
        }
    }

    /**
     * Flag 1 delivers a MessageBean and returns. A parsed bean whose flag is not 1 is passed on as it is.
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
                // The decoded text is parsed a second time; the ResponseBean from the first parse
                // is then dropped.
                MessageBean messageBean = GsonUtils.fromJson2(strData, MessageBean.class);
                if (listener != null) {
                    listener.onResult(messageBean);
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
     * 获取系统消息历史列表
     */
    public void fetchSystemMessages(String token, String baby_id, String max_id, String since_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("count", "20");
        params.put("baby_id", baby_id);
        // For example, max_id "120" with a null since_id sends max_id=120 only, and both empty
        // send neither key.
        if(!TextUtils.isEmpty(max_id)){
            params.put("max_id", max_id);
        }
        if(!TextUtils.isEmpty(since_id)){
            params.put("since_id", since_id);
        }
        send("/msg/system", params);
    }

}
