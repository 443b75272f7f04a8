/*
 * Handles the two title-bar buttons of the capture screen: the left one closes the screen and the
 * right one opens the gallery. Any other view id is ignored.
 */
package com.melravio.babycould.home.common;

import android.view.View;

import com.melravio.babycould.R;

class CaptureClickListener implements View.OnClickListener {
    final CaptureActivity activity;
    CaptureClickListener(CaptureActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_base_left:
                activity.closeAllActivities();
                break;
            case R.id.rel_base_right:
                activity.openGallery();
                break;
            default:
                break;
        }
    }
}
