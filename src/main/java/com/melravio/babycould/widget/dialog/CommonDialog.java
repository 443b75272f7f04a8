/*
 * Builds and shows one of three two-button modal dialogs from layout resources, and each instance
 * holds at most one live Dialog. Each show method first closes any dialog still held, then
 * inflates its layout and fills in the title, message and button labels. It recolors buttons from
 * integer style flags and attaches click listeners that report to a DialogCallback and then close
 * this instance's dialog. Finally it creates and shows a new Dialog. dismiss and clearDialog both
 * close and drop the held dialog.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;

public class CommonDialog {

    /**
     * The dialog shown by this instance, or null. It is replaced on each show call and nulled
     * whenever one of the listeners closes it.
     */
    private Dialog dialog;

    public CommonDialog() {
    }

    /**
     * Closes the dialog only if it is still on screen, but always drops the reference. The message
     * dialog's listeners close through this method; the other two dialogs use clearDialog, which
     * has the same body.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * A style value of 1 paints that button blue; any other value keeps the layout's color.
     * buttonVisibility 1 hides the positive button, leaving only the negative one. Here the
     * positive button reports onCancel and the negative button reports onConfirm (see
     * ConfirmListener and CancelListener).
     */
    public void showHintDialog(
            Context context, final DialogCallback callback,
            String title, String negative, String positive, String msg,
            int negativeStyle, int positiveStyle, int buttonVisibility) {

        // Closing the dialog from an earlier call first keeps two dialogs from this instance from
        // stacking on screen.
        clearDialog();

        View view = LayoutInflater.from(context).inflate(R.layout.common_info_hint_dialog, null);
        TextView positiveButton = (TextView) view.findViewById(R.id.tv_dialog_confrim);
        positiveButton.setText(positive);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        // A null or empty title hides the title row instead of showing a blank line.
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setText(title);
        }
        TextView negativeButton = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        negativeButton.setText(negative);
        TextView content = (TextView) view.findViewById(R.id.tv_isrelatives_dialog);
        content.setText(msg);

        if (negativeStyle == 1) {
            negativeButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
        }

        if (positiveStyle == 1) {
            positiveButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
        }

        if (buttonVisibility == 1) {
            positiveButton.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(new ConfirmListener(this,callback));
        negativeButton.setOnClickListener(new CancelListener(this,callback));

        // Back press can cancel the dialog but outside touches cannot. No cancel or dismiss
        // listener is set, so a back-press cancel reaches no DialogCallback method and leaves the
        // field set until the next show or clear.
        dialog = new Dialog(context, R.style.relativesDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * Unlike the hint dialog, the positive button here reports onConfirm and the negative reports
     * onCancel, and both close through dismiss. isTitleGray recolors the title text.
     */
    public void showMessageDialog(
            Context context, final DialogCallback callback,String title,
            String negative, String positive, String msg,
            int negativeStyle, int positiveStyle, boolean isTitleGray) {

        clearDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.common_message_dialog, null);
        TextView positiveButton = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        positiveButton.setText(positive);

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        
        if(TextUtils.isEmpty(title)){
        	titleView.setVisibility(View.GONE);
         }else{
        	titleView.setText(title);
         }
        TextView negativeButton = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        negativeButton.setText(negative);
        TextView content = (TextView) view.findViewById(R.id.tv_isrelatives_dialog);
        content.setText(msg);

        if (negativeStyle == 1) {
            negativeButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
        }

        if (positiveStyle == 1) {
            positiveButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
        }
        // Checked apart from style 1: positiveStyle 2 paints the positive button red. Values other
        // than 1 or 2 keep the layout's color.
        if (positiveStyle == 2) {
        	positiveButton.setTextColor(context.getResources().getColor(R.color.shoeList_close_red));
        }
        
        if(isTitleGray){
        	titleView .setTextColor(context.getResources().getColor(R.color.login_color_forget));
        }

        positiveButton.setOnClickListener(new PositiveListener(this,callback));
        negativeButton.setOnClickListener(new NegativeListener(this,callback));

        dialog = new Dialog(context, R.style.relativesDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * The title is always set, even when empty, while a null or empty msg hides the body line.
     * confrim fills the extra content line. The button callbacks match the hint dialog: positive
     * reports onCancel and negative reports onConfirm.
     */
    public void showUpdateDialog(
            Context context, final DialogCallback callback,
            String title, String msg, String negative, String positive, String confrim,
            int negativeStyle, int positiveStyle, int buttonVisibility) {

        clearDialog();

        View view = LayoutInflater.from(context).inflate(R.layout.common_update_dialog, null);
        TextView titleView = (TextView) view.findViewById(R.id.msg_title_tv);
        titleView.setText(title);

        TextView positiveButton = (TextView) view.findViewById(R.id.tv_dialog_confrim);
        positiveButton.setText(positive);

        TextView content = (TextView) view.findViewById(R.id.content_tv);
        if(TextUtils.isEmpty(msg)){
            content.setVisibility(View.GONE);
        }else{
            content.setText(msg);
        }
        TextView negativeButton = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        negativeButton.setText(negative);

        TextView contentExtr = (TextView) view.findViewById(R.id.content_extr_tv);
        contentExtr.setText(confrim);

        if (negativeStyle == 1) {
            negativeButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
        }

        if (positiveStyle == 1) {
            positiveButton.setTextColor(context.getResources().getColor(R.color.app_color_blue));
        }

        if (buttonVisibility == 1) {
            positiveButton.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(new ConfirmCallbackListener(this,callback));
        negativeButton.setOnClickListener(new CancelCallbackListener(this,callback));

        dialog = new Dialog(context, R.style.relativesDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * Called by the hint and update dialogs' listeners after a click. When nothing is held, or the
     * dialog is already hidden, only the field is reset.
     */
    public void clearDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
