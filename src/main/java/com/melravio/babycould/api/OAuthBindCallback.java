/*
 * Receives an OAuthBindRequest outcome, a UserBean for readable replies, else an error bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface OAuthBindCallback {
    public void onResult(ResponseBean bean);
}
