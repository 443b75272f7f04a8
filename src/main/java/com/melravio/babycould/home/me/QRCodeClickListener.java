/*
 * Handles taps on the QR code screen. A tap on the content area dismisses the share popup and
 * finishes the activity, and the send button calls saveQrCode. Any other id is ignored.
 */
package com.melravio.babycould.home.me;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.SharePopupWindow;

class QRCodeClickListener implements View.OnClickListener {
    final QRCodeViewActivity activity;

    QRCodeClickListener(QRCodeViewActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                SharePopupWindow.dismiss();
                this.activity.finish();
                return;
            case R.id.send_btn:
                this.activity.saveQrCode();
                return;
            default:
                return;
        }
    }
}
