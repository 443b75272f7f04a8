/*
 * Closes the nickname dialog through NicknameDialog's static dismissDialog on any click.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

/**
 *
 * 昵称选择对话框关闭事件监听
 */
final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

        NicknameDialog.dismissDialog();
    }
}
