/*
 * Receives the ResponseBean that StepsRequest builds from each reply.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface StepsCallback {
    void onResponse(ResponseBean result);
}
