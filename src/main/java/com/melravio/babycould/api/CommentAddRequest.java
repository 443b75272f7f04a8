/*
 * Posts a new comment on a locus to /comments/add and reports the outcome to a CommentAddCallback.
 * A reply that parses as ResponseBean is parsed a second time as CommentBean, and that bean is
 * what the callback gets. A reply that cannot be parsed becomes a flag -1 bean carrying the JSON
 * error text.
 */
package com.melravio.babycould.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.melravio.babycould.R;
import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.GsonUtils;

import java.util.HashMap;

public class CommentAddRequest extends BaseVolleyRequest {

    private CommentAddCallback callback;

    public CommentAddRequest(Context context, RequestQueue queue, CommentAddCallback callback) {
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
        // Unicode escapes are decoded before parsing; null or empty text is left as it is.
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonStr = RequestUtils.decodeUnicode(jsonStr);
        }
        error = GsonUtils.fromJson2(jsonStr, ResponseBean.class);
        // The ResponseBean parse only checks that the JSON is readable; the callback gets the
        // CommentBean parse instead.
        if (null != error) {
            CommentBean bean = GsonUtils.fromJson2(jsonStr,
                    CommentBean.class);

            if (callback != null) {
                callback.onResult(bean);
            }
        } else {
            error = new ResponseBean();
            error.flag = -1;
            error.msg = getString(R.string.back_json_error);
            callback.onResult(error);
        }

    }


    public void addComment(String token, String locusId, String content, String rid) {
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("locus_id", locusId);
        params.put("lc_content", content);
        // lc_uid is always sent, as an empty string when rid is null or empty.
        if (!TextUtils.isEmpty(rid)) {
            params.put("lc_uid", rid);
        } else {
            params.put("lc_uid", "");
        }

        send("/comments/add", params);
    }
}
