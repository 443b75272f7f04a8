/*
 * Receives one month's calendar list for TrackMapActivity. It acts only on a flag-1
 * LocusCalListBean whose callist is non-empty. It stores that list in beansByMonth under the key
 * given at construction, then marks the calendar with it using the stored date. Any other reply is
 * dropped without a message.
 */
package com.melravio.babycould.home.security.track;

import com.melravio.babycould.api.LocusCalendarCallback;
import com.melravio.babycould.model.LocusCalListBean;
import com.melravio.babycould.model.ResponseBean;

import java.util.Date;

class LocusCalListHandler implements LocusCalendarCallback {
    final TrackMapActivity activity;
    final String key;
    final Date date;

    LocusCalListHandler(TrackMapActivity trackmapactivity, String s, Date date1) {
        super();
        activity = trackmapactivity;
        key = s;
        date = date1;

    }

    @Override
    public void onResult(ResponseBean responsebean) {
        // The instanceof check guards the cast below, so a flag-1 reply of another type is ignored
        // rather than throwing.
        if (responsebean.flag == 1 && (responsebean instanceof LocusCalListBean)) {
            LocusCalListBean locuscallistbean = (LocusCalListBean) responsebean;
            if (locuscallistbean.callist != null && locuscallistbean.callist.size() > 0) {
                activity.beansByMonth.put(key, locuscallistbean.callist);
                activity.markCalendar(locuscallistbean.callist, date);
            }
        }
    }
}
