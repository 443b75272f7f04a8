/*
 * Receives each FamilyAddRequest outcome, the parsed reply or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface FamilyAddCallback {
    public void onResult(ResponseBean bean);
}
