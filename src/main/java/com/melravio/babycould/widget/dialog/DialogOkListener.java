/*
 * Closes and forgets the days picker's dialog, and shows the hint view if it was invisible. It
 * then collects the checked days into a tag and writes the label and tag into the summary view.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

/**
 *
 * 确认按钮点击事件
 */
class DialogOkListener implements View.OnClickListener {
    final DaysPickerDialog picker;

    DialogOkListener(DaysPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dialog.dismiss();
        picker.dialog = null;
        if (picker.hintView != null && picker.hintView.getVisibility() == View.INVISIBLE) {
            picker.hintView.setVisibility(View.VISIBLE);
        }

        String days = picker.collectDays();
        picker.setDaysText(days, picker.summaryView);

    }
}
