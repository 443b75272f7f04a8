/*
 * Countdown that writes the remaining whole seconds into LocationProgressView's text on each tick,
 * and when time runs out stops the spinner, hides the loading panel and re-enables the locate
 * button.
 */
package com.melravio.babycould.widget.views;

import android.os.CountDownTimer;
import android.view.View;

import com.melravio.babycould.log.LogUtils;

class LocationCountDownTimer extends CountDownTimer {
  final LocationProgressView owner;

  public LocationCountDownTimer(LocationProgressView owner2, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    owner = owner2;
  }

  public void onFinish() {
    owner.progressView.clearAnimation();
    owner.locateButton.setVisibility(View.VISIBLE);
    owner.loadingLayout.setVisibility(View.INVISIBLE);
    owner.locateButton.setEnabled(true);
  }

  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59,400 ms left shows as 59.
    owner.progressText.setText("" + (millisUntilFinished / 1000));
    LogUtils.log("LocationProgressView ___________onTick====" + millisUntilFinished);
  }
}
