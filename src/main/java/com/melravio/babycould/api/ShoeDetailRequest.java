/*
 * Fetches details of one shoe by posting its id and the stored session token to a path the caller
 * chooses, then reports to a ShoeDetailCallback. The reply is decoded and parsed as ResponseBean,
 * which is passed on unchanged. JSON that cannot be read becomes a flag -1 bean.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.HashMap;

public class ShoeDetailRequest extends BaseVolleyRequest {

    private ShoeDetailCallback callback;

    public ShoeDetailRequest(Context context, RequestQueue queue, ShoeDetailCallback callback) {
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
     * url is a path, not a full address: send prefixes it with ServerConfig's base URL, so callers
     * can point this request at different endpoints.
     */
    public void requestDetail(String shoeId, String url) {
        HashMap params = new HashMap();
        // The token is read from preferences at call time rather than passed in.
        params.put("token", PreferenceStore.getAppString(context, "token"));
        params.put("shoe_id", shoeId);
        send(url, params);
    }

}
