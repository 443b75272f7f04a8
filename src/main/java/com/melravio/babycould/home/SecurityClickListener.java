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

/** Button click handler for the security fragment */
class SecurityClickListener implements View.OnClickListener {
    /**
     * Never reassigned; every button acts on this fragment's views, context and helper.
     */
    private final SecurityFragment fragment;

    SecurityClickListener(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed below fall through with no effect.
        switch (view.getId()) {
            // Hide the clickable overlay
            case R.id.clickable:
                fragment.clickable.setVisibility(View.GONE);
                break;

            // Refresh on "no data" retry
            case R.id.btn_locate_nodata:
                fragment.refreshLocate();
                break;

            // Open the fence list
            case R.id.location_fence_btn: {
                Intent intent = new Intent(fragment.context, FencesListActivity.class);
                // fragment.context is cast to Context for the launch helper, so it must be one at
                // runtime.
                ActivityUiUtils.startActivityWithAnimCtx((Context) fragment.context, intent);
                break;
            }

            // Open the track/history page
            case R.id.location_track_btn: {
                // Blocked if in experience mode
                if (BabyApplication.isPaused) {
                    // In this mode only the hint is shown and the track page is not opened.
                    ActivityUiUtils.showToastRes(fragment.context, R.string.experience_mode_forbid_hint);
                    return;
                }
                Intent intent = new Intent(fragment.context, TrackActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx((Context) fragment.context, intent);
                break;
            }

            // Open message list
            case R.id.location_message_btn: {
                Intent intent = new Intent(fragment.context, MessageActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx((Context) fragment.context, intent);
                break;
            }

            // Locate the baby
            case R.id.locate_baby_btn:
                // The location request is sent again; the refresh timer is left running
                // as it is.
                fragment.refreshLocate();
                break;
        }
    }
}
