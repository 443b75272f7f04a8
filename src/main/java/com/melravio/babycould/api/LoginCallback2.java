/*
 * Receives LoginRequest results: a UserBean on success, otherwise a flag -1 bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LoginCallback2 {
    void onResponse(ResponseBean result);
}
