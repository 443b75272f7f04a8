/*
 * Confirm action for the QQ bind prompt: it closes the bind popup first, then asks the Me
 * fragment's share helper to authorize with code 16.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.widget.popup.BindConfirmCallback;
import com.melravio.babycould.widget.popup.PopupManager;

class BindTencentConfirm implements BindConfirmCallback {
    final MeClickListener owner;

    BindTencentConfirm(MeClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onConfirm() {
        PopupManager.dismissBindPopup();
		
		 owner.fragment.shareHelper.authorize(16);
    }
}
