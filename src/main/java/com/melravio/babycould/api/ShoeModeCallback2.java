/*
 * Receives a ShoeModeRequest outcome: the parsed reply or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeModeCallback2 {
    public void onResult(ResponseBean bean);
}
