/*
 * Applies the wheel's current choice. It writes the option at that index into the text view,
 * colors colorView and swaps the corner drawable to match, then closes the static
 * SexPickerDialog.dialog.
 */
package com.melravio.babycould.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.views.wheelview.WheelView;

/**
 *
 * 确认按钮事件
 */
final class SexConfirmClickListener implements View.OnClickListener {
    final String[] options;
    final WheelView sex;
    final View colorView;
    final TextView sexTextView;
    final Context context;
    final ImageView angle_corner;

    SexConfirmClickListener(String[] options, WheelView sex, TextView sexTextView,View colorView,
                            Context context,ImageView angle_corner) {
        this.options = options;
        this.sex = sex;
        this.sexTextView = sexTextView;
        this.colorView = colorView;
        this.context = context;
        this.angle_corner = angle_corner;
    }

    @Override
    public void onClick(View v) {

        // The index is used directly, so options must hold at least as many entries as the wheel;
        // showSexPicker passes the same two-entry array it gave the wheel.
        String sexStr = options[sex.getCurrentItem()];
        sexTextView.setText(sexStr);
        // Only the exact first option gets the app blue and the plain corner drawable; any other
        // text gets the #fd94a0 color and the red corner drawable.
        if(sexStr.equals("男孩")){
            colorView.setBackgroundColor(context.getResources().getColor(R.color.app_color_blue));
            angle_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.angle_corner));
        }else{
            colorView.setBackgroundColor(Color.parseColor("#fd94a0"));
            angle_corner.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.angle_corner_red));
        }
        SexPickerDialog.dialog.dismiss();
    }
}
