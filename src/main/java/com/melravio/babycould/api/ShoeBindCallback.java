/*
 * Receives a ShoeBindRequest outcome: the parsed reply or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeBindCallback {
    public void onResult(ResponseBean bean);
}
