/*
 * Single-method listener through which TrackMessageRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface TrackMessageCallback {
    void onResult(ResponseBean responseBean);
}
