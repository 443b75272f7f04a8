/*
 * Shows and hides a full-screen share popup whose window, layout and context live in static
 * fields, holding one popup at a time. show first dismisses any current popup and inflates the
 * layout. It then wires each share image and the cancel button to listeners that forward to the
 * given DialogActionCallback. Finally it shows the popup at the bottom of parent with an entry
 * animation. dismiss plays an exit animation and defers the rest by 400 ms.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melravio.babycould.R;

public class SharePopupWindow {
    /**
     * Package-visible, unlike the other fields, so other classes in this package can reach it.
     */
    static PopupWindow popupWindow;
    private static RelativeLayout mainLayout;
    private static Context context;
    private static boolean dismissEnabled = true;

    /**
     * Relies on context and mainLayout stored by the last show call; before any show, popupWindow
     * is null and nothing happens.
     */
    public static void dismiss() {
        if (popupWindow != null) {
            Animation dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.calendar_out_2);
            mainLayout.startAnimation(dialogOutAnim);
            // DialogDismissRunnable is posted to the calling thread's Looper and runs 400 ms
            // later, giving the exit animation time to play.
            new Handler().postDelayed(new DialogDismissRunnable(), 400);
        }
    }

    public static void show(Context context, View parent, final DialogActionCallback dialogCallback) {
        // Must run before the fields below are reassigned, so the exit animation targets the
        // previous popup's layout.
        dismiss();
        SharePopupWindow.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View twoDimensionView = layoutInflater.inflate(R.layout.two_dimension_popwindow, null);
        mainLayout = (RelativeLayout) twoDimensionView.findViewById(R.id.two_relativelayout_main);
        // A tap on the root view, outside the child controls that handle their own clicks,
        // dismisses the popup.
        twoDimensionView.setOnClickListener(new DismissClickListener());
        ((ImageView) twoDimensionView.findViewById(R.id.two_QQ_image)).setOnClickListener(new QqShareClickListener(dialogCallback));
        ((ImageView) twoDimensionView.findViewById(R.id.two_weixin_image)).setOnClickListener(new WeixinShareClickListener(dialogCallback));
        // 短信
        ((ImageView) twoDimensionView.findViewById(R.id.two_message_image)).setOnClickListener(new MessageShareClickListener(dialogCallback));
        // 邮件
        ((ImageView) twoDimensionView.findViewById(R.id.two_email_image)).setOnClickListener(new EmailShareClickListener(dialogCallback));
        ((Button) twoDimensionView.findViewById(R.id.two_cancel_button)).setOnClickListener(new DialogButtonClickListener(dialogCallback));

        popupWindow = new PopupWindow(twoDimensionView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        Animation dialogInAnim = AnimationUtils.loadAnimation(SharePopupWindow.context, R.anim.share_in);
        mainLayout.setAnimation(dialogInAnim);
    }
}
