/*
 * Binds a shoe to a baby by posting both ids and the session token to /shoe/bind, and reports to a
 * ShoeBindCallback. The reply is Unicode-decoded and parsed as ResponseBean, and that bean goes to
 * the callback as it is. JSON that cannot be read becomes a flag -1 bean with the JSON error text.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class ShoeBindRequest extends BaseVolleyRequest {

    private ShoeBindCallback callback;

    public ShoeBindRequest(Context context, RequestQueue queue, ShoeBindCallback callback) {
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
        // Success and failure flags from the server are not told apart here; the callback reads
        // them.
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
     * No field is checked; null ids are put into the map as given.
     */
    public void bindShoe(String token, String babyId,
                         String shoeId) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("baby_id", babyId);
        params.put("shoe_id", shoeId);

        send("/shoe/bind", params);
    }
}
