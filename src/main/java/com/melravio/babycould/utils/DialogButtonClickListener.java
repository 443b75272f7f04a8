/*
 * Click listener that first closes the shared popup through SharePopupWindow.dismiss and only then
 * calls onReset on the callback.
 */
package com.melravio.babycould.utils;

import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
   DialogButtonClickListener(final DialogActionCallback callback) {
      this.callback = callback;
   }

   private final DialogActionCallback callback;

   public void onClick(View v) {
      SharePopupWindow.dismiss();
      this.callback.onReset();
   }
}
