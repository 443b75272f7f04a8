/*
 * Closes the days picker's dialog and nulls the field, so the next show has no old dialog to
 * dismiss.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

/**
 *
 * 取消按钮点击事件
 */
class DialogCancelListener implements View.OnClickListener {
    final DaysPickerDialog picker;

    DialogCancelListener(DaysPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dialog.dismiss();
        picker.dialog = null;
    }
}
