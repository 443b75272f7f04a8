/*
 * Receives the date picked in the birthday picker and writes that string unchanged into the
 * activity's birthday text view.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.utils.DateSelectedCallback;

class AddBabyTextCallback implements DateSelectedCallback {
    final AddBabyActivity activity;
    AddBabyTextCallback(AddBabyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSelected(String date) {
        activity.birthdayText.setText(date);
    }
}
