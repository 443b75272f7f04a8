/*
 * Draws one day's track on TrackMapFragment's map from a locate reply. The success path needs flag
 * 1 and a non-empty tracks.real list in the first locustitle entry. It turns off follow mode,
 * clears the map, refills the helper's cached point list with those points and passes them to the
 * map page as JSON, then shows the seek bar. Every other outcome hides the seek bar and toasts the
 * message when it is not empty.
 */
package com.melravio.babycould.home.security.track;

import android.text.TextUtils;

import com.melravio.babycould.api.LocateDayListener;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.GsonUtils;

import java.util.List;

class LocateResponseHandler implements LocateDayListener {
    final TrackMapFragment fragment;

    LocateResponseHandler(TrackMapFragment trackmapfragment) {
        fragment = trackmapfragment;
    }

    @Override
    public void onResponse(ResponseBean responsebean) {
        List<LocateBean> list = fragment.mapHelper.getCachedLocateBeans();
        if (responsebean.flag == 1) {
            try {
                // A flag-1 reply of another type throws ClassCastException here, and the catch
                // sends it to the hide-and-toast path.
                LocateBean locatebean = (LocateBean) responsebean;
                // Each step of this chain is checked for null or size, so an empty or partial
                // reply falls through to the failure path instead of throwing.
                if (locatebean.locustitle != null && locatebean.locustitle.size() > 0 && locatebean.locustitle.get(0).tracks!=null
                    && locatebean.locustitle.get(0).tracks.real!=null && locatebean.locustitle.get(0).tracks.real.size() > 0) {
                // Follow mode goes off and the map is cleared before the new points are set.
                fragment.mapHelper.setFollowLocation(false);
                fragment.mapHelper.clearMap();
                // The helper's list is refilled with this day's points (another day's stay out),
                // then serialised to JSON for the track page.
                list.clear();
                list.addAll(locatebean.locustitle.get(0).tracks.real);
                String s = GsonUtils.toJson2(list);
                fragment.mapHelper.setJsParam(s);
                // 0 is View.VISIBLE, and the seek bar appears only after a track has been handed
                // over.
                fragment.mapHelper.getSeekBarLayout().setVisibility(0);
                return;
                }

                }catch(Exception exception){
                    exception.printStackTrace();
                }
            }
                    // This is reached on any flag but 1, on an empty track list and after a caught
                    // exception; 8 is View.GONE.
                    fragment.mapHelper.getSeekBarLayout().setVisibility(8);
                    if (!TextUtils.isEmpty(responsebean.msg))
                        ActivityUiUtils.showToast(fragment.activity, responsebean.msg);

    }

}
