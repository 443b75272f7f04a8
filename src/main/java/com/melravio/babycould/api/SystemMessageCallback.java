/*
 * Single-method listener through which SystemMessageRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface SystemMessageCallback {
    void onResult(ResponseBean responseBean);
}
