/*
 * Shows a dialog anchored to the bottom of the screen that holds a wheel date picker. The picker
 * starts from a given date string, or from today when the string is null or empty. The cancel
 * button only dismisses the dialog. The confirm button goes through DateConfirmClickListener,
 * which formats the chosen date and passes it to the callback.
 */
package com.melravio.babycould.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.views.wheelview.WheelDatePicker;

import java.util.Calendar;

public class DatePickerHelper {

    public static void showDatePickerDialog(Context context, String date, DateSelectedCallback callback) {
        final View view = LayoutInflater.from(context).inflate(R.layout.common_date_picker_dialog, null);

        // Sets the content's minimum width to the full display width so the dialog spans the
        // screen.
        view.setMinimumWidth(((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());

        WheelDatePicker datePicker = new WheelDatePicker(view);
        datePicker.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        int year = 0;
        int month = 0;
        int day = 0;
        // A non-empty date must be year, month and day separated by dashes, such as "2015-03-07".
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        if (date != null && date.length() > 0) {
            String[] parts = date.split("-");
            year = Integer.valueOf(parts[0]).intValue();
            // Subtracting one gives the same zero-based month that Calendar.MONTH supplies in the
            // other branch, so "03" becomes 2.
            month = Integer.valueOf(parts[1]).intValue() - 1;
            day = Integer.valueOf(parts[2]).intValue();
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        datePicker.initDatePicker(year, month, day);

        Dialog dialog = new Dialog(context, R.style.timeDialog);

        // The content gets full width and wrapped height.
        dialog.setContentView(view, new LinearLayout.LayoutParams(-1, -2));
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        Button okButton = (Button)view.findViewById(R.id.btn_datetime_sure);
        ((Button)view.findViewById(R.id.btn_canel)).setOnClickListener(new DismissDialogClickListener(dialog));

        okButton.setOnClickListener(new DateConfirmClickListener(datePicker, callback, dialog));
    }
}
