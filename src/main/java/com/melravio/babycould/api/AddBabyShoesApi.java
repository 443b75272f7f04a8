/*
 * Adds a shoe for a baby by sending profile fields and an optional avatar file to "/union/add"
 * through BaseHttpRequest, then reports back through a ResponseCallback2. The string fields go
 * nested under a "sign" map, while the file sits beside that map in the outer one. Replies arrive
 * in onRawResult, which parses the body as a ResponseBean to confirm it is readable JSON and then
 * reparses the same text as a UnionAddBean for the listener. onResult forwards beans the base
 * class hands over directly.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UnionAddBean;
import com.melravio.babycould.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddBabyShoesApi extends BaseHttpRequest {
    private ResponseCallback2 listener;

    public AddBabyShoesApi(Context context,
                           ResponseCallback2 listener) {
        super(context, R.string.network_fail);
        this.listener = listener;
    }

    @Override
    protected void onResult(ResponseBean result) {
        if (null != listener) {
            listener.onResponse(result);
        }
    }

    /**
     * The first parse only picks the branch; on success the listener gets a fresh UnionAddBean
     * parse of the same text, not res.
     */
    @Override
    protected void onRawResult(String result) {
        ResponseBean res = new ResponseBean();
        // Only non-empty bodies are decoded; null or empty text goes straight to the parser.
        if (!TextUtils.isEmpty(result)) {
            result = RequestUtils.decodeUnicode(result);
        }
        res = GsonUtils.fromJson2(result, ResponseBean.class);
        if (res != null) {
            UnionAddBean unionAddBean = GsonUtils.fromJson2(result,
                    UnionAddBean.class);
            if (null != listener) {
                listener.onResponse(unionAddBean);
            }
        } else {
            // A null parse result means the body was not readable JSON, so a local bean with flag
            // -1 and the back_json_error text is sent instead.
            res = new ResponseBean();
            res.flag = -1;
            res.msg = getString(R.string.back_json_error);
            listener.onResponse(res);
        }
    }

    /***
     * 添加宝宝鞋子
     *
     * @param token
     * @param nick
     * @param sex
     * @param birthday
     * @param shoeQr   扫描的二维码
     * @param name     真名
     * @param height   身高
     * @param weight   体重
     * @param file     头像
     */
    public void requestAddShoes(String token, String nick,
                                String sex, String birthday, String shoeQr, String name, String height, String weight,  File file) {
        // signParams collects the text fields; params is the outer map that carries it under
        // "sign" and may also carry the file.
        Map<String, String> signParams = new HashMap<String, String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        signParams.put("token", token);
        signParams.put("nick", nick);
        signParams.put("sex", sex);
        signParams.put("birthday", birthday);
        signParams.put("shoe_qr", shoeQr);
        signParams.put("name", name);
        signParams.put("height", height);
        signParams.put("weight", weight);
        params.put("sign", signParams);
        // The file is attached only when it exists on disk; file itself must not be null, since
        // exists() is called on it.
        if (file.exists()) {
            LogUtils.d("doAddBabyShoes", "file is exist!!");
            params.put("file", file);
        }
        send("/union/add", params);
    }
}
