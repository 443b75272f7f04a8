/*
 * Shows one update dialog at a time through a static field. showUpdateDialog first closes any open
 * dialog, then builds a centered dialog sized to the whole display with no window animation. It
 * shows that dialog and at once calls the confirm listener.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melravio.babycould.R;

public class UpdateDialogHelper {


    private static Dialog dialog;

    /**
     * Does nothing when no dialog is held, and nulls the field after dismissing so a second call
     * is a no-op.
     */
    public  static void dismissUpdateDialog(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }


    public static void showUpdateDialog(Context context, OnConfirmListener confirmListener) {
        dismissUpdateDialog();
        //创建对话框视图
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.common_check_update_dialog, null);
        dialog = new Dialog(context,
                R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // Sets the window to the display's full width and height in pixels.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight();
        dialog.getWindow().setAttributes(p);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(0);
        dialog.show();

        // onConfirm runs right after show, not in response to anything clicked in the dialog; a
        // null listener throws here with the dialog already visible.
        confirmListener.onConfirm();
    }

}
