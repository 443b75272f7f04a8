/*
 * Routes clicks in the label tab to its fragment: a click on the track_trackdetail_right view
 * submits the label, and clicks from any other view id are ignored.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TabLabelClickListener implements View.OnClickListener {
    final TabLabelFragment fragment;

    TabLabelClickListener(TabLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.track_trackdetail_right:
            fragment.submitLabel();
            break;
        default:
            break;
        }
    }
}
