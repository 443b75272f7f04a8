/*
 * Processes messages on the looper it is given. A message with what 0 forwards one step by sending
 * an empty message 0 to the ticker's secondHandler; every other message is ignored.
 */
package com.melravio.babycould.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The counting ticker's timing handler: each delayed message 0 hands one step to the ticker's
 * CountingHandler, which shows the value and schedules the next step here.
 */
public class CountStepHandler extends Handler {
	/**
	 * The ViewAnimator whose secondHandler receives each step.
	 */
	final ViewAnimator ticker;

	public CountStepHandler(ViewAnimator animator, Looper looper) {
		super(looper);
		this.ticker = animator;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			ticker.secondHandler.sendEmptyMessage(0);
		}
	}
}
