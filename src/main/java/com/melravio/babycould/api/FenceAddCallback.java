/*
 * Receives a FenceAddRequest outcome: the parsed reply or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface FenceAddCallback {
    public void onResult(ResponseBean bean);
}
