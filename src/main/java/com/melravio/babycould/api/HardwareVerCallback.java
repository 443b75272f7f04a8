/*
 * Single-method listener through which HardwareVerRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface HardwareVerCallback {
    void onResult(ResponseBean responseBean);
}
