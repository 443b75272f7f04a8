/*
 * Base for requests posted through HttpClientHelper with an android-async-http handler. A subclass
 * supplies an error string resource and two hooks. onResult gets ready-made beans, and onRawResult
 * gets the reply text once AuthErrorHandler has done its logout check. When no network is
 * available nothing is posted, and onResult gets an error bean at once.
 */
package com.melravio.babycould.api;

import android.content.Context;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.HttpClientHelper;
import com.melravio.babycould.utils.NetworkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

/**
 * 基础请求类
 */
public abstract class BaseHttpRequest {

    protected int errorResId;

    protected Context context;

    /**
     * Built in the field initializer so it holds this instance; one handler is reused by every
     * send of this object.
     */
    private AsyncHttpResponseHandler handler = new AuthErrorHandler(this);

    public BaseHttpRequest(Context context, int errorResId) {
        this.errorResId = errorResId;
        this.context = context;
    }

    protected String getString(int resId) {
        return context.getString(resId);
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

    /**
     * The url and params go to HttpClientHelper unchanged; only the parameter names are logged,
     * not their values.
     */
    public void send(String url, HashMap params) {
        LogUtils.log("request befor send: " + (params == null ? null : params.keySet()));
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 网络不可用
            ResponseBean error = new ResponseBean();
            error.msg = getString(errorResId);
            onResult(error);
        } else {
            HttpClientHelper.postRequest(context, params, url,
                    handler);
        }
    }

    /**
     * Unlike send, this calls HttpClientHelper.cancelAllRequests before posting, and hands flag to
     * postRequestWithTimeout unchanged.
     */
    public void sendWithFlag(String url, HashMap params, int flag) {
        LogUtils.log("request befor send: " + (params == null ? null : params.keySet()));
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 网络不可用
            ResponseBean error = new ResponseBean();
            error.msg = getString(errorResId);
            onResult(error);
        } else {
            HttpClientHelper.cancelAllRequests();
            HttpClientHelper.postRequestWithTimeout(context,
                    params, url, handler, flag);
        }
    }

}
