/*
 * Drives the on-screen locating state. startLocating hides and disables the locate button, shows
 * the loading panel with a spinning image and a bounce, and starts a 60-second countdown that
 * ticks once per second. The button comes back when the countdown finishes, after
 * finishLocatingDelayed, or through cancelLocating. Several fields are package-private because
 * LocationCountDownTimer and LocationHideTask change them directly.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ViewAnimator;

/**
 * 
 * 图片定位时状态改变view
 * 
 */
public class LocationProgressView {

  /** 当前View */
  private View view;

  /** 上下文 */
  private Context context;

  /** 定位数据加载时View */
  ImageView progressView;

  View loadingLayout;

  /** 定位按钮 */
  Button locateButton;

  /** 信息展示层layout */
  private View infoLayout;

  /** 搜索title */
  private TextView searchingText;

  /** 搜索info */
  private TextView searchingInfoText;

  /** 定位倒计时Text */
  TextView progressText;

  /** 定位按钮初始View */
  private View locateLayout;

  /** progress旋转动画 */
  private Animation rotateAnimation;

  /** 倒计时 Timer */
  private LocationCountDownTimer timer;

  /**
   * 初始化
   * 
   * @param context 上下文
   * @param view 当前加载显示View v
   */
  public LocationProgressView(Context context, View view) {
    this.view = view;
    this.context = context;
    initViews();
    initAnimation();
  }

  /**
   * 初始化 view
   */
  private void initViews() {
    loadingLayout = view.findViewById(R.id.location_loading_ll);
    locateLayout = view.findViewById(R.id.location_ll);
    progressView = (ImageView) view.findViewById(R.id.progress_iv);
    locateButton = (Button) view.findViewById(R.id.locate_baby_btn);
    progressText = (TextView) view.findViewById(R.id.progress_tv);
    infoLayout = view.findViewById(R.id.location_info_ll);
    searchingText = (TextView) view.findViewById(R.id.in_searching_tv);
    searchingInfoText = (TextView) view.findViewById(R.id.in_searching_info_tv);
  }

  private void initAnimation() {
    rotateAnimation =
        AnimationUtils.loadAnimation(context, R.anim.location_progress_rolate);
    if (timer == null) {
      // The timer is created only here; cancelLocating sets it to null and nothing else rebuilds
      // it.
      timer = new LocationCountDownTimer(this, 60 * 1000, 1000);
    }

  }

  /**
   * Cancels the countdown, re-enables and shows the button and stops the spin; every step is
   * null-checked, so it can still run after cancelLocating has dropped the timer.
   */
  final void resetState() {

    if (timer != null) {
      timer.cancel();
    }
    if (locateButton != null) {
      locateButton.setEnabled(true);
      locateButton.setVisibility(View.VISIBLE);
    }
    if (progressView != null) {
      progressView.clearAnimation();
    }
  }

  public void startLocating() {
    // Resetting first means a repeated start restarts the countdown from 60 seconds.
    resetState();
    locateButton.setEnabled(false);
    locateButton.setVisibility(View.INVISIBLE);
    loadingLayout.setVisibility(View.VISIBLE);
    timer.start();
    progressView.startAnimation(rotateAnimation);

    ViewAnimator.playLocationBounce(loadingLayout);
  }

  public void finishLocatingDelayed(final LocationDoneListener listener) {
    // Posted on the loading panel, so the hide step runs on the UI thread 1,200 ms later.
    loadingLayout.postDelayed(new LocationHideTask(this, listener), 1200);
  }

  /**
   * Sets the info line under the searching title; null clears it.
   */
  public void setInfo(String info) {
    searchingInfoText.setText(info);
  }

  public void cancelLocating() {
    if (timer != null) {
      // Calling onFinish directly restores the button and hides the panel at once, because cancel
      // alone does not invoke it. The timer is then dropped, and startLocating calls timer.start
      // without a null check, so startLocating must not be called after this.
      timer.onFinish();
      timer.cancel();
      timer = null;
    }
  }

}
