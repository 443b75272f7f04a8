/*
 * On click, opens TrackMapActivity for one track record, passing the record and its list position.
 * It starts the activity for a result with request code 261, casting the adapter's context to
 * Activity.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.home.security.track.TrackMapActivity;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class MapClickListener implements View.OnClickListener {
     final LocusAdapter owner;
     final LocusBean bean;
     final int position;

    MapClickListener(LocusAdapter locusadapter, LocusBean locusBean, int i) {
        owner = locusadapter;
        bean = locusBean;
        position = i;
    }

    @Override
    public void onClick(View view) {
    	Intent i = new Intent(owner.context5 , TrackMapActivity.class);
		i.putExtra("mClickBean", bean);
		i.putExtra("position", position);
        ActivityUiUtils.startActivityForResultWithAnim((Activity) owner.context5, i, 261);
    }

    
}
