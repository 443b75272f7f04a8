/*
 * Receives the single ResponseBean that a BindFamilyRequest call produces.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface BindFamilyCallback {
    void onResponse(ResponseBean result);
}
