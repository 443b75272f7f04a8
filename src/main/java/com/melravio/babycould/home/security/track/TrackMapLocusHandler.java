/*
 * Applies a locus detail reply to TrackMapActivity. On flag 1 it copies praises, comments, mark
 * and tags into the activity's current locusBean and stores the praise flag. It passes a non-null
 * mark to the map fragment as the summary, refreshes the counts and loads the month that holds the
 * locus date. Any other flag, or an exception on that path, ends in a toast of the server message.
 */
package com.melravio.babycould.home.security.track;

import com.melravio.babycould.api.LocusListener;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DateTimeUtils;

import java.util.Date;

class TrackMapLocusHandler implements LocusListener {
    final TrackMapActivity activity;

    TrackMapLocusHandler(TrackMapActivity trackmapactivity) {
        super();
        activity = trackmapactivity;

    }

    @Override
    public void onResponse(ResponseBean responsebean) {
        if (responsebean.flag == 1)
            try {
                LocusBean locusbean = (LocusBean) responsebean;
                // This writes into the existing activity.locusBean, so that bean must be non-null
                // and have its date set; a null bean throws and falls through to the toast.
                activity.locusBean.setPraises(locusbean.getPraises());
                activity.locusBean.setComments(locusbean.getComments());
                activity.locusBean.setMark(locusbean.getMark());
                activity.locusBean.setTags(locusbean.getTags());
                activity.praiseFlag = locusbean.getIspra();
                // The summary is skipped when the fragment is absent or the mark is null, but the
                // counts below still update.
                if (activity.mapFragment != null && activity.locusBean.getMark() != null)
                    activity.mapFragment.setSummary(activity.locusBean.getMark());
                activity.updateCounts(activity.locusBean.getPraises(), activity.locusBean.getComments());
                // The seconds text is multiplied by 1000 to give milliseconds, as in the calendar
                // listener; a bad date throws and is caught below.
                Date date = new Date(1000L * Long.parseLong(activity.locusBean.getDate()));
                activity.loadDay(DateTimeUtils.formatYearMonth(activity.locusBean.getDate()), date);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        // Reached for any flag but 1 and after a caught exception; unlike some sibling handlers,
        // msg is not checked for empty here.
        ActivityUiUtils.showToast(activity.context, responsebean.msg);
    }
}
