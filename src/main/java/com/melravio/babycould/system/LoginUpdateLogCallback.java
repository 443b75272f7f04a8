/*
 * Confirm handler for the update log dialog: it continues login by calling checkUser with the
 * target held by LoginHardVerResponseCallback. Cancel calls nothing.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.widget.dialog.DialogCallback;

class LoginUpdateLogCallback implements DialogCallback {
    final LoginHardVerResponseCallback listener;
    LoginUpdateLogCallback(LoginHardVerResponseCallback listener) {
        this.listener=listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        listener.activity.progressHelper.checkUser(listener.target);
    }

}
