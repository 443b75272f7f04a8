/*
 * On click, opens TrackCommentTabActivity for one track record. It passes the record, its list
 * position, a type of 2 and the record's praise flag as extras, and starts the activity for a
 * result with request code 261.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.home.security.track.TrackCommentTabActivity;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class CommentTabClickListener implements View.OnClickListener {
     final LocusAdapter owner;
     final LocusBean bean;
     final int position;

    CommentTabClickListener(LocusAdapter locusadapter, LocusBean locusBean, int i) {
        owner = locusadapter;
        bean = locusBean;
        position = i;
    }

    @Override
    public void onClick(View view) {
    	// The adapter's context5 is cast to Activity below, so the adapter must have been built
    	// with an Activity context or the click throws ClassCastException.
    	Intent i = new Intent(owner.context5 , TrackCommentTabActivity.class);
    	i.putExtra("mClickBean", bean);
		i.putExtra("position", position);
		i.putExtra("type", 2);
		i.putExtra("isPra", bean.getIspra());
		ActivityUiUtils.startActivityForResultWithAnim((Activity) owner.context5, i, 261);
    }
}
