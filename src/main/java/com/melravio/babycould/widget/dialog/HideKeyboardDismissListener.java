/*
 * Click handler that hides the soft keyboard for the input field, then dismisses the editor's
 * dialog. It also nulls the editor's dialog field, and the typed text is not copied anywhere.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;
import android.widget.EditText;

import com.melravio.babycould.utils.ActivityUiUtils;

class HideKeyboardDismissListener implements View.OnClickListener {
    final FenceNameDialog editor;
    final EditText input;

    HideKeyboardDismissListener(FenceNameDialog editor, EditText input) {
        this.editor = editor;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        ActivityUiUtils.hideKeyboardIfActive(input);
        editor.dialog.dismiss();
        editor.dialog = null;
    }
}
