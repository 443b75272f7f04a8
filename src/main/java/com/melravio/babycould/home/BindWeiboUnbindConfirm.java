/*
 * Confirm action for the Weibo unbind prompt: it closes the bind popup, then asks the Me fragment
 * to show its bind dialog with platform "1".
 */
package com.melravio.babycould.home;

import com.melravio.babycould.widget.popup.BindConfirmCallback;
import com.melravio.babycould.widget.popup.PopupManager;

class BindWeiboUnbindConfirm implements BindConfirmCallback {
    final MeClickListener owner;

    BindWeiboUnbindConfirm(MeClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onConfirm() {
        PopupManager.dismissBindPopup();
		owner.fragment.showBindDialog("1");
    }
}
