/*
 * Receives a LocusMarkRequest outcome: the parsed reply or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LocusMarkCallback {
    public void onResult(ResponseBean bean);
}
