/*
 * Requests messages for a baby from /locus/message and delivers the parsed reply to a
 * TrackMessageCallback. fetchTrackMessages sends only token and baby_id, with no paging values,
 * through the inherited send. onRawResult decodes the reply and reads the flag from a first
 * ResponseBean parse. On flag 1 it delivers the text reparsed as TrackMsgBean. onResult forwards a
 * bean unchanged.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TrackMsgBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 足迹 获取系统消息列表
 */
public class TrackMessageRequest extends BaseVolleyRequest {
    private TrackMessageCallback listener;

    public TrackMessageRequest(Context context, RequestQueue requestQueue, TrackMessageCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

    /**
     * Forwards an already built bean unchanged; with a null listener it is dropped.
     */
    @Override
    protected void onResult(ResponseBean responseBean) {
        if (listener != null) {
            listener.onResult(responseBean);
        }
    }

    /**
     * Flag 1 delivers a TrackMsgBean and returns. A parsed bean whose flag is not 1 is passed on as it is.
     */
    @Override
    protected void onRawResult(String strData) {
        //USC解码
        if (!TextUtils.isEmpty(strData)) {
            // Decoding is skipped for null or empty input, which goes straight to the parse.
            strData = RequestUtils.decodeUnicode(strData);
        }
        ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
        if (responseBean != null) {
            if (responseBean.flag == 1) {
                TrackMsgBean trackMsgBean = GsonUtils.fromJson2(strData, TrackMsgBean.class);
                if (listener != null) {
                    listener.onResult(trackMsgBean);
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
     * 获取足迹tab下的系统消息
     */
    public void fetchTrackMessages(String token, String baby_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("baby_id", baby_id);
        // No count, since_id or max_id is sent, unlike the paged requests.
        send("/locus/message", params);
    }

}
