/*
 * Shows a dialog for naming a fence. It holds an edit box prefilled with the name view's text, a
 * keyword grid whose adapter is given that edit box, and OK and cancel buttons. A fresh dialog is
 * built on each show, after the previous one is dismissed. The OK button starts disabled, and
 * InputLimitWatcher, SaveClickListener and HideKeyboardDismissListener each receive this instance
 * and the edit box.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.home.security.fence.adapter.KeywordPickerAdapter;

public class FenceNameDialog {

    Dialog dialog = null;
    TextView nameView;
    TextView targetView;
    Context context;
    String pendingName;

    public FenceNameDialog(Context context, TextView nameView, TextView targetView) {
        this.context = context;
        this.nameView = nameView;
        this.targetView = targetView;
    }

    public void show() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.security_fence_name_choose_dialog,
                null);

        EditText editText = (EditText) dialogView.findViewById(R.id.edt_fencedialog_input);
        GridView nameGridView = (GridView) dialogView.findViewById(R.id.gridView_fence_nick);

        final KeywordPickerAdapter adapter = new KeywordPickerAdapter(context, editText);
        nameGridView.setAdapter(adapter);

        final TextView submitButton = (TextView) dialogView.findViewById(R.id.dialog_ok);
        // Starts disabled even though the box is prefilled, because the watcher is attached only
        // after setText, so the prefill does not pass through it.
        submitButton.setEnabled(false);
        submitButton.setTextColor(context.getResources().getColor(R.color.relativesofchild));

        editText.setText(nameView.getText().toString());
        editText.setSelection(editText.getText().length());

        editText.addTextChangedListener(new InputLimitWatcher(this, adapter, editText, submitButton));

        dialog = new Dialog(context, R.style.relativesDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(
                dialogView,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                        ));

        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(new HideKeyboardDismissListener(this, editText));
        // Finds the same dialog_ok view as submitButton and attaches the save listener to it.
        dialogView.findViewById(R.id.dialog_ok).setOnClickListener(new SaveClickListener(this, editText));
        dialog.show();
    }

}
