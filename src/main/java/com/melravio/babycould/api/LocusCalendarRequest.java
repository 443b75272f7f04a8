/*
 * Requests calendar data for one baby and one month from /locus/callist and passes the parsed
 * reply to a LocusCalendarCallback. fetchLocusCalendar sends token, baby_id and month unchanged
 * through the inherited send. onRawResult decodes the reply string and parses it as ResponseBean
 * to read the flag. It delivers a LocusCalListBean on flag 1 and the ResponseBean otherwise.
 * onResult forwards a bean as is.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.LocusCalListBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

/**
 * 足迹 获取域下日历记录
 */
public class LocusCalendarRequest extends BaseVolleyRequest {
    private LocusCalendarCallback listener;

    public LocusCalendarRequest(Context context, RequestQueue requestQueue, LocusCalendarCallback listener) {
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
            // Null or empty input skips decoding and goes straight to the parse.
            strData = RequestUtils.decodeUnicode(strData);
        }
        ResponseBean responseBean = GsonUtils.fromJson2(strData, ResponseBean.class);
        if (responseBean != null) {
            // Only flag 1 triggers a second parse of the same decoded text into LocusCalListBean.
            if (responseBean.flag == 1) {
                LocusCalListBean locusCalListBean = GsonUtils.fromJson2(strData, LocusCalListBean.class);
                if (listener != null) {
                    listener.onResult(locusCalListBean);
                }
            } else {
                if (listener != null) {
                    listener.onResult(responseBean);
                }
            }
        } else {
            // Flag -1 and the back_json_error string stand for a reply that the first parse could
            // not turn into a bean.
            ResponseBean errorBean = new ResponseBean();
            errorBean.flag = -1;
            errorBean.msg = getString(R.string.back_json_error);
            listener.onResult(errorBean);
        }
    }

    /**
     * 获取足迹日历
     */
    public void fetchLocusCalendar(String token, String baby_id, String month) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("baby_id", baby_id);
        // month is passed as given; its format is left to the caller.
        params.put("month", month);
        send("/locus/callist", params);
    }

}
