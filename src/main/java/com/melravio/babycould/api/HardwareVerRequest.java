/*
 * Sends a token and a stored time to /ver/hardware and turns the raw reply into a bean for a
 * HardwareVerCallback. fetchHardwareVersion reads both values from PreferenceStore and hands the
 * map to the inherited send. onResult and onRawResult both forward to the listener kept since
 * construction. The raw path decodes the reply, checks that it parses as a ResponseBean, and then
 * delivers the same text reparsed as HardVerLogBean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.HardVerLogBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;

/**
 * 固件升级
 */
public class HardwareVerRequest extends BaseVolleyRequest {
    private HardwareVerCallback listener;
    public HardwareVerRequest(Context context, RequestQueue requestQueue, HardwareVerCallback listener) {
        super(context, requestQueue, R.string.network_fail);
        this.listener = listener;
    }

	public void fetchHardwareVersion() {
		HashMap<String, String> params = new HashMap<String, String>();
		String token = PreferenceStore.getAppString(context, "token");
		String time = PreferenceStore.getAppString(context, "Hard_Soft_ver_dateTime");
		if (!TextUtils.isEmpty(token)) {
			params.put("token", token);
		}
		// A null or empty stored time is sent as "0". For example, nothing stored under
		// Hard_Soft_ver_dateTime gives time=0, and token is added only when one is stored.
		if(!TextUtils.isEmpty(time)){
			params.put("time", time);
		}else{
			params.put("time", "0");
		}
		send("/ver/hardware", params);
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
            // There is no flag check here, so a reply with any flag is delivered as a
            // HardVerLogBean.
            HardVerLogBean hardVerLogBean = GsonUtils.fromJson2(strData, HardVerLogBean.class);
            if (listener != null) {
                listener.onResult(hardVerLogBean);
            }
        } else {
            ResponseBean errorBean = new ResponseBean();
            errorBean.flag = -1;
            errorBean.msg = getString(R.string.back_json_error);
            listener.onResult(errorBean);
        }
    }
}
