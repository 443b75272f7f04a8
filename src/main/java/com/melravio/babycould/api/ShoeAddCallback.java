/*
 * Receives a ShoeAddRequest outcome, an AddChoesMsgBean or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeAddCallback {

    public void onResult(ResponseBean bean);
}
