/*
 * Single-method listener through which ShoeListRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeListCallback {
    void onResult(ResponseBean responseBean);
}
