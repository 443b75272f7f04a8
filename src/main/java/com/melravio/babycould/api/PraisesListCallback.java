/*
 * Single-method listener through which PraisesListRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface PraisesListCallback {
    void onResult(ResponseBean responseBean);
}
