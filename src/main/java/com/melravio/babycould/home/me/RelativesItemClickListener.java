/*
 * Opens the relatives action popup for a tapped row, wired to a RelativeActionCallback for that
 * position.
 */
package com.melravio.babycould.home.me;

import android.view.View;
import android.widget.AdapterView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.popup.RelativesPopup;

class RelativesItemClickListener implements AdapterView.OnItemClickListener {
    final RelativesActivity activity;

    RelativesItemClickListener(RelativesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long row) {
        // The popup appears only when the baby's relation is "1" or "5" and the tapped relative is
        // not the signed-in user. The user's u_id comes from preferences.
        if (("1".equals(this.activity.baby.getRelation()) || "5".equals(this.activity.baby.getRelation())) && !((RelativesBean) this.activity.relatives.get(position)).getU_id().equals(PreferenceStore.getAppString(this.activity.activityContext, "u_id"))) {
            RelativesPopup.showPopup(this.activity.activityContext, this.activity.findViewById(R.id.rel_content_rel), (RelativesBean) this.activity.relatives.get(position), new RelativeActionCallback(this, position));
        }
        if (position == 0) {
            // After this, taps on this row view go to the empty listener and no longer reach this
            // method.
            view.setOnClickListener(new EmptyClickListener(this));
        }
    }
}
