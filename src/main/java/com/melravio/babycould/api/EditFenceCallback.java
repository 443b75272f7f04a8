/*
 * Receives the ResponseBean that EditFenceRequest builds from each reply.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface EditFenceCallback {
    void onResponse(ResponseBean result);
}
