/*
 * Keeps at most one shoe selected in the list. A tap marks a shoe, a second tap on the same shoe
 * clears it, and the right title button shows only while a shoe id is held.
 */
package com.melravio.babycould.home.me;

import android.view.View;
import android.widget.AdapterView;

class ShoeItemClickListener implements AdapterView.OnItemClickListener {
    final BindShoesActivity activity;

    ShoeItemClickListener(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long row) {
        View shoeView = this.activity.bindShoeAdapter.getShoeView(position);
        // Example: with row 2 selected, tapping row 5 stores row 5's shoe id, shows its mark,
        // hides row 2's mark and makes 5 the selection.
        if (position != this.activity.bindShoeAdapter.getSelectedPosition()) {
            this.activity.scannedShoeId = this.activity.bindShoeAdapter.getShoeId(position);
            shoeView.setVisibility(View.VISIBLE);
            if (-1 != this.activity.bindShoeAdapter.getSelectedPosition()) {
                this.activity.bindShoeAdapter.getShoeView(this.activity.bindShoeAdapter.getSelectedPosition()).setVisibility(View.GONE);
            }
            this.activity.bindShoeAdapter.setSelectedPosition(position);
        } else if (shoeView.getVisibility() == View.VISIBLE) {
            this.activity.scannedShoeId = null;
            shoeView.setVisibility(View.GONE);
            this.activity.bindShoeAdapter.setSelectedPosition(-1);
        } else {
            this.activity.scannedShoeId = this.activity.bindShoeAdapter.getShoeId(position);
            shoeView.setVisibility(View.VISIBLE);
            this.activity.bindShoeAdapter.setSelectedPosition(position);
        }
        // The right button's visibility follows scannedShoeId, so it is hidden whenever no shoe is
        // chosen.
        if (this.activity.scannedShoeId != null) {
            this.activity.rightButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.rightButton.setVisibility(View.GONE);
        }
    }
}
