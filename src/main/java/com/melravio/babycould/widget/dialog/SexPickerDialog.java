/*
 * Shows a bottom wheel dialog for choosing between the two options, preselected from the text
 * view's current text. The dialog is kept in a static field that CancelClickListener and
 * SexConfirmClickListener dismiss. Each call replaces that field without closing a dialog it held
 * before.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.views.wheelview.ArrayWheelAdapter;
import com.melravio.babycould.widget.views.wheelview.WheelView;

public class SexPickerDialog {

    /**
     * Shared with the two listeners and set on every showSexPicker call.
     */
    static  Dialog dialog;

    public static void showSexPicker(Context context,TextView sexTextView , View colorView,ImageView angle_corner) {

        //创建装载数据的数组
        final String[] options = {"男孩","女孩"};
        //获取性别选择对话框视图
        View timePickerView = LayoutInflater.from(context).inflate(
                R.layout.common_sex_picker_dialog, null);
        final WheelView sex = (WheelView) timePickerView.findViewById(R.id.sex);

        sex.setAdapter(new ArrayWheelAdapter<String>(options));
        sex.setCyclic(false);
        sex.setVisibleItems(7); //设置可见条目数
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Integer division runs first, so the width is rounded down to whole hundreds of pixels
        // before scaling: 1080 gives 10 times 5, so 50, and 1079 also gives 50.
        sex.itemWidth = dm.widthPixels / 100 * 5;



        // Only an exact match on the first option selects item 0; anything else, including empty
        // text, selects item 1.
        if(sexTextView.getText().toString().equals("男孩")) {
            sex.setCurrentItem(0);
        }else{
            sex.setCurrentItem(1);
        }

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // Stretches the picker to the full display width.
        timePickerView.setMinimumWidth(d.getWidth());

        //创建对话框
        dialog = new Dialog(context,
                R.style.timeDialog);
        dialog.setContentView(timePickerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //显示对话框
        dialog.show();

        // Window gravity and animation are set after show, on the window the dialog now holds.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        Button sureBtn = (Button) timePickerView.findViewById(R.id.btn_datetime_sure);
        Button canelBtn = (Button) timePickerView.findViewById(R.id.btn_canel);
        // Buttons are wired after show; both listeners close the dialog through the static field.
        sureBtn.setOnClickListener(new SexConfirmClickListener(options,sex,sexTextView,colorView,context,angle_corner));
        canelBtn.setOnClickListener(new CancelClickListener());

    }


}
