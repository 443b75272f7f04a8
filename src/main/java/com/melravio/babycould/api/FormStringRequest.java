/*
 * Volley string request that sends the owner's parameter map as its form body, after
 * RequestUtils.addDefaultVersion has processed it, and sets its own retry policy.
 */
package com.melravio.babycould.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FormStringRequest extends StringRequest {

    final BaseVolleyRequest owner;
    final Map params;

    FormStringRequest(BaseVolleyRequest baseVolleyRequest, int method, String url,
                      Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        owner = baseVolleyRequest;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this to build the POST body; the raw map is cast unchecked, so its keys and
        // values must be Strings.
        return RequestUtils.addDefaultVersion((Map<String, String>) params);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // The timeout is 30 * 1000 = 30000 ms, with Volley's default retry count and a backoff
        // multiplier of 1.0.
        return new DefaultRetryPolicy(
                30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f);
    }
}
