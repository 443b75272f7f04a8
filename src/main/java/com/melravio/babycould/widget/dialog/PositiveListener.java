/*
 * Click handler for the message dialog's positive button. It calls onConfirm on the callback if
 * present, then closes the owning CommonDialog through dismiss.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

class PositiveListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DialogCallback callback;

    PositiveListener(CommonDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if(null!=callback){
        	 callback.onConfirm();
        }
        dialog.dismiss();
    }
}
