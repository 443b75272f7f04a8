/*
 * Receives a ShoeDetailRequest outcome: the parsed reply or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeDetailCallback {
    public void onResult(ResponseBean bean);
}
