/*
 * Submits NicknameDialog's static input text to the given listener and closes the dialog, but only
 * when the text is non-empty. An empty input leaves the dialog open and calls nothing.
 */
package com.melravio.babycould.widget.dialog;

import android.text.TextUtils;
import android.view.View;

/**
 *
 * 提交输入文本的点击事件监听
 */
final class SubmitClickListener implements View.OnClickListener {
    final OnTextSubmitListener listener;

    SubmitClickListener(OnTextSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(NicknameDialog.input.getText().toString())) {
            listener.onSubmit(NicknameDialog.input.getText().toString());
            NicknameDialog.dismissDialog();
        }
    }
}
