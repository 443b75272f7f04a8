/*
 * When the confirm button is clicked, reads year, month and day from the wheel picker and joins
 * them into a dash-separated date string. Day and month are padded to two digits. The string goes
 * to the DateSelectedCallback, and then the dialog is closed. DatePickerHelper builds this
 * listener with the picker, callback and dialog it created.
 */
package com.melravio.babycould.utils;

import android.app.Dialog;
import android.view.View;

import com.melravio.babycould.widget.views.wheelview.WheelDatePicker;

final class DateConfirmClickListener implements View.OnClickListener {
   DateConfirmClickListener(final WheelDatePicker wheelPicker
                                                    , final DateSelectedCallback callback
                                                    , final Dialog dialog) {
      this.wheelPicker = wheelPicker;
      this.callback = callback;
      this.dialog = dialog;
   }

   private final DateSelectedCallback callback;

   private final Dialog dialog;

   private final WheelDatePicker wheelPicker;

   public void onClick(View v) {
      // Values below 10 get a leading zero, and the year is used unpadded. For example, a picker
      // showing year 2015, month 3 and day 7 yields "2015-03-07".
      String day = this.wheelPicker.getDay() < 10 ? (new StringBuilder())
         .append("0")
         .append(this.wheelPicker.getDay()).toString() : (new StringBuilder())
         .append("")
         .append(this.wheelPicker.getDay()).toString();
      String month = this.wheelPicker.getMonth() < 10 ? (new StringBuilder())
         .append("0")
         .append(this.wheelPicker.getMonth()).toString() : (new StringBuilder())
         .append("")
         .append(this.wheelPicker.getMonth()).toString();
      String year = new StringBuilder()
         .append("")
         .append(this.wheelPicker.getYear()).toString();
      String date = new StringBuilder()
         .append(year)
         .append("-")
         .append(month)
         .append("-")
         .append(day).toString();
      // The callback runs before dismiss, so the dialog is still open while the callback handles
      // the date.
      this.callback.onDateSelected(date);
      this.dialog.dismiss();
   }
}
