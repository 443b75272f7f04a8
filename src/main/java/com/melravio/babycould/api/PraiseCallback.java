/*
 * Receives PraiseRequest results, which are a CommonResponseBean whenever parsing succeeds.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface PraiseCallback {
    void onResponse(ResponseBean result);
}
