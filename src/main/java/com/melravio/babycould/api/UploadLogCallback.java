/*
 * Receives the ResponseBean that UploadLogRequest builds from its reply.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface UploadLogCallback {
    void onResponse(ResponseBean result);
}
