/*
 * Receives the ResponseBean that ResetPasswordRequest builds from its reply.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ResetPasswordCallback {
    void onResponse(ResponseBean result);
}
