/*
 * Receives the ResponseBean that DisturbRequest builds from each reply.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface DisturbCallback {
    void onResponse(ResponseBean result);
}
