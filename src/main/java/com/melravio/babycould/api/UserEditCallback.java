/*
 * Receives a UserEditRequest outcome, a ModifyUserInfoBean or an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface UserEditCallback {
    public void onResult(ResponseBean bean);
}
