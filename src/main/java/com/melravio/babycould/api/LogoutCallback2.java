/*
 * Receives the ResponseBean that LogoutRequest builds from its reply.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LogoutCallback2 {
    void onResponse(ResponseBean result);
}
