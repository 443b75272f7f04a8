/*
 * Single-method listener that receives one ResponseBean per call.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ResponseCallback {
    void onResult(ResponseBean responseBean);
}
