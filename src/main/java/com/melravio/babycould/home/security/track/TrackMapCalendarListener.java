/*
 * Handles date taps on TrackMapActivity's calendar. The tapped date is formatted with the
 * activity's dateFormat and looked up in beanByDate, and dates with no entry are ignored. For a
 * hit it hides the calendar, sets the title and counts from the entry and builds a fresh
 * locusBean. It then loads that locus's day on the map fragment and refreshes the comments. The
 * other calendar callbacks are empty.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.LocusCalListBean;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.calendar.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class TrackMapCalendarListener extends CaldroidListener {
    final TrackMapActivity activity;

    TrackMapCalendarListener(TrackMapActivity trackmapactivity) {
        super();
        activity = trackmapactivity;

    }

    @Override
    public void onCaldroidViewCreated() {
    }

    @Override
    public void onChangeMonth(int i, int j) {
    }

    @Override
    public void onSelectDate(Date date, View view) {
        String s = activity.dateFormat.format(date);
        // Only dates that have an entry in beanByDate are acted on; for other dates the calendar
        // stays open.
        if (activity.beanByDate.containsKey(s)) {
            activity.hideCalendar();
            LocusCalListBean locuscallistbean = (LocusCalListBean) activity.beanByDate.get(s);
            // titleText is a static field on TrackMapActivity, reached through the class.
            TrackMapActivity.titleText.setText(DateUtils2.formatMonthDayWeekday(locuscallistbean.getDate()));
            activity.updateCounts(locuscallistbean.getPraises(), locuscallistbean.getComments());
            // The old locusBean is replaced, not edited: only the id and date come from the
            // calendar entry, and the other fields start as empty text or "0".
            activity.locusBean = new LocusBean();
            activity.locusBean.setLocusid(locuscallistbean.getLocus_id());
            activity.locusBean.setDate(locuscallistbean.getDate());
            activity.locusBean.setMark("");
            activity.locusBean.setComments("0");
            activity.locusBean.setPraises("0");
            activity.locusBean.setTags("");
            activity.locusBean.setType("");
            // getDate holds seconds as decimal text, so it is multiplied by 1000 to give Date
            // milliseconds, e.g. "1500000000" becomes 1500000000000L. Non-numeric text throws
            // NumberFormatException, which nothing here catches.
            Date date1 = new Date(1000L * Long.parseLong(locuscallistbean.getDate()));
            activity.mapFragment.loadLocusDay(locuscallistbean.getLocus_id(), date1);
            activity.refreshLocusComments();
        }
    }

    @Override
    public void onLongClickDate(Date date, View view) {
    }

}
