/*
 * Click listener that empties the bound EditText; EditTextBinder.bindClearButton attaches it to
 * the field's clear button.
 */
package com.melravio.babycould.utils;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {
   ClearTextClickListener(final EditText editText) {
      this.editText = editText;
   }

   private final EditText editText;

   public void onClick(View v) {
      this.editText.setText("");
   }
}
