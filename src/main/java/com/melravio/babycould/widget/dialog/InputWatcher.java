/*
 * Keeps NicknameDialog's static confirmView in step with the text. afterTextChanged enables it
 * with the blue color whenever the text is non-empty, and disables it with the relativesofchild
 * color when the text is empty. The other two callbacks do nothing. confirmView must be assigned
 * before the first change reaches this watcher.
 */
package com.melravio.babycould.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melravio.babycould.R;

/**
 *
 * 文本变化监听
 */
final class InputWatcher implements TextWatcher {
    /**
     * Used only to resolve the two colors.
     */
    final Context context;

    InputWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            NicknameDialog.confirmView.setEnabled(true);
            NicknameDialog.confirmView
                    .setTextColor(context.getResources().getColor(R.color.app_color_blue));
        } else {
            NicknameDialog.confirmView.setEnabled(false);
            NicknameDialog.confirmView.setTextColor(context.getResources()
                    .getColor(R.color.relativesofchild));
        }
    }

}
