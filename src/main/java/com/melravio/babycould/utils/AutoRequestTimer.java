/*
 * Countdown timer that logs each tick and notifies a TimeoutListener once the full period elapses;
 * restart resets it by cancelling before starting again.
 */
package com.melravio.babycould.utils;

import android.os.CountDownTimer;

import com.melravio.babycould.log.LogUtils;

/***
 * 记时器
 * 
 */
public class AutoRequestTimer extends CountDownTimer {

	private TimeoutListener timeoutListener;

	public AutoRequestTimer(long millisInFuture, long countDownInterval, TimeoutListener listener) {
		super(millisInFuture, countDownInterval);
		this.timeoutListener = listener;
	}

	public void restart() {
		cancel();
		start();
	}

	@Override
	public void onFinish() {
		LogUtils.warn("AutoRequestTimer", "auto request onTimeOut ");
		// With a null listener, the timeout is only logged.
		if (timeoutListener != null) {
			timeoutListener.onTimeout();
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {
		LogUtils.verbose("AutoRequestTimer", millisUntilFinished + "");

	}

}
