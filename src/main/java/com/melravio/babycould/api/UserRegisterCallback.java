/*
 * Receives UserRegisterRequest results, which are a UserBean whenever the reply parses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface UserRegisterCallback {
    void onResponse(ResponseBean result);
}
