package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

/**
 * Single-method listener that receives one ResponseBean result.
 */
public interface ResponseCallback2 {
    void onResponse(ResponseBean result);
}
