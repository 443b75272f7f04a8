/*
 * Routes button clicks on the locate fragment. Depending on the button, it hides an overlay,
 * retries or forces a location request, or opens external navigation to the baby's map marker. It
 * can also start the track, fence list or message screens, but the track screen is refused while
 * BabyApplication.isPaused is set.
 */
package com.melravio.babycould.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.security.fence.FencesListActivity;
import com.melravio.babycould.home.security.message.MessageActivity;
import com.melravio.babycould.home.security.track.TrackActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.MapMarkerHelper;

/**
 * Button click handler for the locate fragment.
 */
class LocateClickListener implements View.OnClickListener {
    private final LocateFragment fragment;
  
    LocateClickListener(LocateFragment fragment) {
      this.fragment = fragment;
    }
  
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        // Hide the clickable overlay upon click
        case R.id.clickable:
          fragment.clickableLayout.setVisibility(View.GONE);
          break;
  
        // Refresh via data pull on "no data" retry
        case R.id.btn_locate_nodata:
          fragment.loadLocusData();
          break;
  
        // Open navigation to the baby's position
        case R.id.nav_locate_btn: {
          // Does nothing until the presenter exists and has placed a baby marker. The marker's
          // position supplies the latitude and longitude passed to
          // MapMarkerHelper.openMapLocation.
          if (fragment.presenter == null) return;
          if (fragment.presenter.getBabyMarker() == null) return;
          double lat = fragment.presenter.getBabyMarker().getPosition().latitude;
          double lng = fragment.presenter.getBabyMarker().getPosition().longitude;
          MapMarkerHelper.openMapLocation(fragment.context, lat, lng);
          break;
        }
  
        // Open the track/history page
        case R.id.location_track_btn: {
          // Blocked if in experience mode
          if (BabyApplication.isPaused) {
            // Shows the hint toast and returns before any Intent is built.
            ActivityUiUtils.showToastRes(fragment.context, R.string.experience_mode_forbid_hint);
            return;
          }
          Intent intent = new Intent(fragment.context, TrackActivity.class);
          ActivityUiUtils.startActivityWithAnimCtx((Context) fragment.context, intent);
          break;
        }
  
        // Open the fence list
        case R.id.location_fence_btn: {
          // The fence list and message screens open without the isPaused check that guards the
          // track screen.
          Intent intent = new Intent(fragment.context, FencesListActivity.class);
          ActivityUiUtils.startActivityWithAnimCtx((Context) fragment.context, intent);
          break;
        }
  
        // Open message list
        case R.id.location_message_btn: {
          Intent intent = new Intent(fragment.context, MessageActivity.class);
          ActivityUiUtils.startActivityWithAnimCtx((Context) fragment.context, intent);
          break;
        }
  
        // Manual refresh trigger
        case R.id.locate_baby_btn:
          // Passes 1 to requestLocus, while the timeout handler passes 3 for its periodic request.
          fragment.requestLocus("1");
          break;
      }
    }
  }
