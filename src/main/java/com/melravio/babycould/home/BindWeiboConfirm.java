/*
 * Confirm action for the Weibo bind prompt: it closes the bind popup first, then asks the Me
 * fragment's share helper to authorize with code 17.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.widget.popup.BindConfirmCallback;
import com.melravio.babycould.widget.popup.PopupManager;

class BindWeiboConfirm implements BindConfirmCallback {
    final MeClickListener owner;

    BindWeiboConfirm(MeClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onConfirm() {
        PopupManager.dismissBindPopup();
		owner.fragment.shareHelper.authorize(17);
    }

}
