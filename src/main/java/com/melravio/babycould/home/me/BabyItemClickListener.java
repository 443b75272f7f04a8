/*
 * Handles taps in BindChildActivity's child list as a single choice. Each tap shows or hides a
 * row's check view through the adapter and keeps the activity's childId and selectedPosition in
 * step with the adapter's selected position. The right-hand button is then shown only while a
 * child is chosen.
 */
package com.melravio.babycould.home.me;

import android.view.View;
import android.widget.AdapterView;

import com.melravio.babycould.model.BabyBean;

 class BabyItemClickListener implements AdapterView.OnItemClickListener {
    final BindChildActivity activity;

    BabyItemClickListener(BindChildActivity bindchildactivity) {
        activity = bindchildactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        BabyBean babybean = (BabyBean) activity.bindShoeAdapter.getItem(i);
        View chooseView = activity.bindShoeAdapter.getChooseView(babybean.getBaby_id());
        // Tapping the row already selected turns it off when its check is showing. For example,
        // tapping row 2 twice clears childId, sets the activity position to 0 and sets the adapter
        // position to -1.
        if (i == activity.bindShoeAdapter.getSelectedPosition()) {
            if (chooseView.getVisibility() == View.VISIBLE) {
                activity.childId = null;
                activity.selectedPosition = 0;
                chooseView.setVisibility(View.GONE);
                activity.bindShoeAdapter.setSelectedPosition(-1);

            } else {
                chooseView.setVisibility(View.VISIBLE);
            }
        } else {
            chooseView.setVisibility(View.VISIBLE);
            activity.childId = activity.bindShoeAdapter.getBabyId(i);
            activity.selectedPosition = i;
            // The previous row's check is hidden before the new position is recorded; -1 means no
            // earlier selection.
            if (-1 != activity.bindShoeAdapter.getSelectedPosition())
                activity.bindShoeAdapter.getChooseView(activity.bindShoeAdapter.getBabyId(activity.bindShoeAdapter.getSelectedPosition())).setVisibility(View.GONE);
            activity.bindShoeAdapter.setSelectedPosition(i);
        }
        if (activity.childId != null) {
            activity.rightButton.setVisibility(View.VISIBLE);
        } else {
            activity.rightButton.setVisibility(View.GONE);
        }
    }
}
