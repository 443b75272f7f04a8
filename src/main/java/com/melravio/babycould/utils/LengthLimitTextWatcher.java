/*
 * Caps an EditText at 12 bytes, as measured by CommonUtils.getByteLength. The text seen before
 * each edit is kept, and an edit that goes over the cap is undone by restoring that text.
 */
package com.melravio.babycould.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class LengthLimitTextWatcher implements TextWatcher {
   LengthLimitTextWatcher(final EditText editText) {
      this.editText = editText;
   }

   private String previousText;

   private final EditText editText;

   public void afterTextChanged(Editable s) {
      // For example, if the text before an edit was within the cap and the edit pushes the byte
      // length to 13, the previous text is restored.
      if (CommonUtils.getByteLength(this.editText.getText().toString()) > 12) {
         // setText fires this watcher again with the restored text. When that text was within the
         // cap, no further revert happens.
         this.editText.setText(this.previousText);
      }

      // Moves the cursor to the end after every change, including a revert; an empty field is
      // skipped.
      if (this.editText.getText().toString().length() > 0) {
         this.editText.setSelection(this.editText.getText().length());
         return;
      }

   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      this.previousText = s.toString();
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
