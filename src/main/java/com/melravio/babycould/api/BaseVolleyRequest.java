/*
 * Volley counterpart of BaseHttpRequest: subclasses build a parameter map and call send, and
 * replies come back through onResult or onRawResult. send posts a FormStringRequest to the base
 * URL plus the given path on the shared queue. ResponseListener checks each reply for the logout
 * flags before handing the text to onRawResult. ErrorResponseListener turns any Volley error into
 * an error bean.
 */
package com.melravio.babycould.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.NetworkUtils;

import java.util.Map;

public abstract class BaseVolleyRequest {


    protected int errorResId;

    protected Context context;

    private RequestQueue queue;

    public BaseVolleyRequest(Context context, RequestQueue queue, int errorResId) {
        this.errorResId = errorResId;
        this.context = context;
        this.queue = queue;
    }

    /**
     * Returns an empty string instead of failing when no context was given.
     */
    protected String getString(int resId) {
        if (context == null) {
            return "";
        } else {
            return context.getString(resId);
        }

    }

    /**
     * 得到Response接口
     *
     * @param response 接口返回
     */
    protected abstract void onResult(ResponseBean response);

    /**
     * 得到无错误验证的Response接口
     *
     * @param jsonStr json接口返回
     */
    protected abstract void onRawResult(String jsonStr);

    public void send(String url, Map params) {
        LogUtils.log("request befor send: " + (params == null ? null : params.keySet()));
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 网络不可用
            ResponseBean error = new ResponseBean();
            error.msg = getString(errorResId);
            onResult(error);
        } else {
            FormStringRequest formStringRequest = new FormStringRequest(
                    this, Request.Method.POST, ServerConfig.getBaseUrl() + url,
                    successListener, errorListener, params);
            // Requests built here all carry this one tag, so the queue's cancelAll by tag can drop
            // them together.
            formStringRequest.setTag(1001L);
            queue.add(formStringRequest);
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist by the first
     * send.
     */
    private Response.Listener<String> successListener = new ResponseListener(this);

    private Response.ErrorListener errorListener = new ErrorResponseListener(this);


}
