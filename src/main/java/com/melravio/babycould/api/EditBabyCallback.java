/*
 * Receives EditBabyRequest results, which are a ModifyUserInfoBean on success.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface EditBabyCallback {
    void onResponse(ResponseBean result);
}
