/*
 * Click handler that copies the input text into the editor's name view and reveals the target
 * view. It then hides the keyboard, dismisses the editor's dialog and clears the editor's dialog
 * field.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;
import android.widget.EditText;

import com.melravio.babycould.utils.ActivityUiUtils;

class SaveClickListener implements View.OnClickListener {
    final FenceNameDialog editor;
    final EditText input;

    SaveClickListener(FenceNameDialog editor, EditText input) {
        this.editor = editor;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        editor.nameView.setText(input.getText());
        // 4 and 0 are View.INVISIBLE and View.VISIBLE. An invisible target view becomes visible,
        // while a GONE one stays gone.
        if (editor.targetView != null && editor.targetView.getVisibility() == 4) {
            editor.targetView.setVisibility(0);
        }
        ActivityUiUtils.hideKeyboardIfActive(input);
        editor.dialog.dismiss();
        editor.dialog = null;
    }
}
