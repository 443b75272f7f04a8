/*
 * Updates a fence by posting its id, coordinates, name, place, radius and valid time to
 * /fences/edit through the Volley base class. The token is read from stored preferences instead of
 * being passed in. The reply reaches an EditFenceCallback as a parsed ResponseBean or a flag -1
 * error bean.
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

public class EditFenceRequest extends BaseVolleyRequest {
    private EditFenceCallback listener;

    public EditFenceRequest(Context context, RequestQueue requestQueue, EditFenceCallback listener) {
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
        String decodeUnicode = "";

        // Only non-empty replies are unescaped before parsing.
        if (!TextUtils.isEmpty(response)) {
            decodeUnicode = RequestUtils.decodeUnicode(response);
        } else {
            decodeUnicode = response;
        }

        rb = GsonUtils.fromJson2(decodeUnicode, ResponseBean.class);

        if (rb != null) {
            if (listener != null) {
                listener.onResponse(rb);
            }
        } else {
            // Fallback for an unparseable reply: flag -1 with the back_json_error text.
            rb = new ResponseBean();
            rb.flag = -1;
            rb.msg = getString(R.string.back_json_error);
            listener.onResponse(rb);
        }
    }

    public void editFence(String latlng, String id, String ver, String xy, String fenceName, String address, String radiu, String vtime) {
        HashMap<String, String> map = new HashMap<>();
        // The token comes from the app preference stored under "token"; whatever is saved there at
        // call time is sent.
        String token = PreferenceStore.getAppString(context, "token");
        map.put("token", token);
        map.put("fence_id", id);
        // xy is sent as coordinates and radiu as radius, both as the given strings.
        map.put("coordinates", xy);
        map.put("name", fenceName);
        map.put("place", address);
        map.put("radius", radiu);
        map.put("validtime", vtime);

        String url = "/fences/edit";
        send(url, map);
    }
}
