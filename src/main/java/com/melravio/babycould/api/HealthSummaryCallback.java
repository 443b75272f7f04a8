/*
 * Single-method listener through which HealthSummaryRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface HealthSummaryCallback {
    void onResult(ResponseBean responseBean);
}
