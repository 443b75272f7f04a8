/*
 * Handler that counts a number up in a ViewAnimator's textView. Each what-0 message shows
 * currentValue, wrapped in label and subLabel when both are set, advances it by step, and posts
 * again after delay through the animator's firstHandler until count is passed.
 */
package com.melravio.babycould.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 数字文本框逐个变化
 */
public class CountingHandler extends Handler {
    final ViewAnimator ticker;

    public CountingHandler(ViewAnimator animator, Looper looper) {
        super(looper);
        this.ticker = animator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            if (ticker.label != null && ticker.subLabel != null) {
                ticker.textView.setText(ticker.label + ticker.currentValue + ticker.subLabel);
                ticker.currentValue += ticker.step;

                // Trace with currentValue 0, step 3 and count 10: it shows 0, 3, 6, and after 6
                // the value is 9. Since 9+3 exceeds 10, 10 is shown early. The pending message
                // then shows 9, moves to 12, stops re-posting and shows 10 again.
                if (ticker.currentValue <= ticker.count) {
                    ticker.firstHandler.sendEmptyMessageDelayed(0, ticker.delay);
                }

                if (ticker.currentValue + ticker.step > ticker.count) {
                    ticker.textView.setText(ticker.label + ticker.count + ticker.subLabel);
                }
            } else {
                ticker.textView.setText(ticker.currentValue + "");
                ticker.currentValue += ticker.step;

                if (ticker.currentValue <= ticker.count) {
                    ticker.firstHandler.sendEmptyMessageDelayed(0, ticker.delay);
                }

                if (ticker.currentValue + ticker.step > ticker.count) {
                    ticker.textView.setText(ticker.count + "");
                }
            }
        }
    }
}
