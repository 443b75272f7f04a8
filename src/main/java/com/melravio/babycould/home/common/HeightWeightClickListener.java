/*
 * Handles the title-bar back button, the only id it checks. It returns the current height and
 * weight text as extras "height" and "weight" with RESULT_OK and closes. This matches the back-key
 * path in HeightWeightActivity.onKeyDown, so the two must change together.
 */
package com.melravio.babycould.home.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;

class HeightWeightClickListener implements View.OnClickListener {
    final HeightWeightActivity activity;
    HeightWeightClickListener(HeightWeightActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_base_left:
                Intent intent = new Intent();
                intent.putExtra("height", activity.heightText.getText().toString());
                intent.putExtra("weight", activity.weightText.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.closeAllActivities();
                break;
        }
    }
}
