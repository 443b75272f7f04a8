/*
 * Dismisses the static SharePopupWindow popup if one is open and nulls the reference, so repeat
 * runs do nothing.
 */
package com.melravio.babycould.utils;

final class DialogDismissRunnable implements Runnable {
   public void run() {
      if (SharePopupWindow.popupWindow != null) {
         SharePopupWindow.popupWindow.dismiss();
         SharePopupWindow.popupWindow = null;
      }
   }
}
