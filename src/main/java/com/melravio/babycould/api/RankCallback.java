/*
 * Single-method listener through which RankRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface RankCallback {
    void onResult(ResponseBean responseBean);
}
