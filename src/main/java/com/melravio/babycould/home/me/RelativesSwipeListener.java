/*
 * Decides for each touched row whether the relatives list may swipe it open. Swiping is turned off
 * for the host row, whose ishost is "1", and for the signed-in user's own row. Every other row
 * allows it.
 */
package com.melravio.babycould.home.me;

import android.view.View;

import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.swipe.ItemTouchListener;

class RelativesSwipeListener implements ItemTouchListener {
    final RelativesActivity activity;

    RelativesSwipeListener(RelativesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onItemTouch(int position, View itemView) {
        if (((RelativesBean) this.activity.relatives.get(position)).getIshost().equals("1")) {
            this.activity.relativesListView.setCanScroller(false);
        } else if (((RelativesBean) this.activity.relatives.get(position)).getU_id().equals(PreferenceStore.getAppString(this.activity.activityContext, "u_id"))) {
            this.activity.relativesListView.setCanScroller(false);
        } else {
            this.activity.relativesListView.setCanScroller(true);
        }
    }
}
