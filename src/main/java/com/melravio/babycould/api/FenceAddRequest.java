/*
 * Creates a fence for a baby by posting its coordinates, name, place, radius and validtime to
 * /fences/add, and reports to a FenceAddCallback. All values arrive as strings and are sent
 * without checks or conversion. The reply takes the shared route: its Unicode escapes are decoded
 * and it is parsed as ResponseBean. The callback then gets that bean, or a flag -1 JSON-error bean
 * when parsing fails.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class FenceAddRequest extends BaseVolleyRequest {

    private FenceAddCallback callback;

    public FenceAddRequest(Context context, RequestQueue queue, FenceAddCallback callback) {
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
        // A non-null bean is passed on whatever its flag, so judging success is left to the
        // callback.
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

    public void requestFenceAdd(String token, String baby_id, String coordinates, String name,
                                String place, String radius,
                                String validtime) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("baby_id", baby_id);
        params.put("coordinates", coordinates);
        params.put("name", name);
        params.put("place", place);
        params.put("radius", radius);
        params.put("validtime", validtime);
        // The path is appended to ServerConfig's base URL by send.
        send("/fences/add", params);
    }
}
