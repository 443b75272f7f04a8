/*
 * Watches the name field of a FenceNameDialog. On every edit it refreshes the keyword adapter,
 * rolls back any edit that pushes the text past 20 bytes, and enables the confirm button only
 * while text is present. The editor's pendingName field is shared state: it is written before each
 * change and read after it.
 */
package com.melravio.babycould.widget.dialog;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.home.security.fence.adapter.KeywordPickerAdapter;
import com.melravio.babycould.utils.CommonUtils;

class InputLimitWatcher implements TextWatcher {
    final FenceNameDialog editor;
    final KeywordPickerAdapter adapter;
    final EditText input;
    final TextView confirmView;

    InputLimitWatcher(FenceNameDialog editor, KeywordPickerAdapter adapter, EditText input, TextView confirmView) {
        this.editor = editor;
        this.adapter = adapter;
        this.input = input;
        this.confirmView = confirmView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshots the text as it was before this edit, so afterTextChanged can restore it.
        editor.pendingName = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void afterTextChanged(Editable s) {
        adapter.notifyDataSetChanged();
        // The byte length, as counted by CommonUtils, caps the name at 20. An edit that brings it
        // to 21 or more is replaced by the snapshot, and setText runs this watcher again with the
        // restored text.
        if (CommonUtils.getByteLength(input.getText().toString())>20){
            input.setText(editor.pendingName);
        }
        // The cursor moves to the end so it follows the text after a rollback. Empty text disables
        // the confirm button and grays it.
        if (input.getText().toString().length() > 0) {
            confirmView.setEnabled(true);
            input.setSelection(input.getText().length());
            confirmView.setTextColor(editor.context.getResources().getColor(R.color.app_color_blue));
        } else {
            confirmView.setEnabled(false);
            confirmView.setTextColor(editor.context.getResources().getColor(R.color.relativesofchild));
        }
    }
}
