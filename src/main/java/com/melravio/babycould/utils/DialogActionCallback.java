/*
 * Lists the actions a dialog can report back: clear, submit, cancel, confirm and reset.
 */
package com.melravio.babycould.utils;

public interface DialogActionCallback {
   void onClear();

   void onSubmit();

   void onCancel();

   void onConfirm();

   void onReset();
}
