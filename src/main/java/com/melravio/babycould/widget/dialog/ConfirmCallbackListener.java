/*
 * Click handler for the update dialog's positive button. It calls onCancel on the callback when
 * one was given, then closes the owning CommonDialog through clearDialog.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

class ConfirmCallbackListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DialogCallback callback;

    ConfirmCallbackListener(CommonDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
    	if(null!=callback){
    		callback.onCancel();
    	}
        dialog.clearDialog();
    }
}
