/*
 * Single-method listener through which LocusCalendarRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LocusCalendarCallback {
    void onResult(ResponseBean responseBean);
}
