/*
 * Converts any Volley error for a BaseVolleyRequest into a ResponseBean that carries the request's
 * error string, and hands it to onResult.
 */
package com.melravio.babycould.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melravio.babycould.model.ResponseBean;

class ErrorResponseListener implements Response.ErrorListener {
    final BaseVolleyRequest owner;

    ErrorResponseListener(BaseVolleyRequest baseVolleyRequest) {
        owner = baseVolleyRequest;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error's type and status are not inspected, and flag is not set here.
        ResponseBean error = new ResponseBean();
        error.msg = owner.getString(owner.errorResId);
        owner.onResult(error);
    }

}
