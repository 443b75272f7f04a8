/*
 * Receives the ResponseBean that CancelPraiseRequest produces, whether success or error.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface CancelPraiseCallback {
    void onResponse(ResponseBean result);
}
