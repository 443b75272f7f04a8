/*
 * Closes the sex picker through the static dialog that the most recent
 * SexPickerDialog.showSexPicker call stored.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

/**
 *
 * 性别选择对话框取消事件监听
 */
final class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SexPickerDialog.dialog.dismiss();
    }
}
