/*
 * Click listener that only dismisses its dialog; DatePickerHelper attaches it to the cancel
 * button.
 */
package com.melravio.babycould.utils;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
   DismissDialogClickListener(final Dialog dialog) {
      this.dialog = dialog;
   }

   private final Dialog dialog;

   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
