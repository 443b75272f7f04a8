/*
 * On click, opens TrackPushMsgsActivity with no extras. It starts the activity for a result with
 * request code 261, casting the owning adapter's context to Activity.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.home.security.track.TrackPushMsgsActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class PushPageClickListener implements View.OnClickListener {
     final LocusAdapter owner;

    PushPageClickListener(LocusAdapter locusadapter) {
        owner = locusadapter;
    }

    @Override
    public void onClick(View view) {
    	
    	Intent i = new Intent(owner.context5, TrackPushMsgsActivity.class);
    	ActivityUiUtils.startActivityForResultWithAnim((Activity) owner.context5, i,  261);
    }

    
}
