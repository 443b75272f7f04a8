/*
 * Click handler for the message dialog's negative button. It calls onCancel on the callback if one
 * was given, then closes the owning CommonDialog through dismiss.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

class NegativeListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DialogCallback callback;

    NegativeListener(CommonDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
    	if(null!=callback){
    		 callback.onCancel();
    	}
        dialog.dismiss();
    }
}
