/*
 * When its dialog is confirmed, it asks the owning AboutUsClickListener's activity to request
 * version info through versionRequest.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.widget.dialog.OnConfirmListener;

class UpdateDialogListener implements OnConfirmListener {
    UpdateDialogListener(AboutUsClickListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm() {
        owner.activity.versionRequest.requestVersion();
    }

    private final AboutUsClickListener owner;
}
