/*
 * Single-method listener through which HealthListRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface HealthListCallback {
    void onResult(ResponseBean responseBean);
}
