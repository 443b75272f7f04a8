/*
 * Switches a screen between three panels found inside a supplied layout: a loading panel with a
 * frame-by-frame cloud animation, an empty or retry panel, and the real content view. Each public
 * method sets the visibility of the panels together and starts or stops the cloud animation.
 * showAndStopLoadingDelayed hides both panels at once but leaves stopping the animation to a
 * runnable posted half a second later.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melravio.babycould.R;

/**
 * 页面 加载效果工具类
 */
public class LoadingView {

  /** 上下文 */
  private Context context;

  /** 加载时云彩 */
  private ImageView cloudView;

  private View loadingLayout, emptyView;

  private View parentView;

  private View view;

  private Button retryButton;

  /**
   * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
   * this object, and that thread must have one.
   */
  private Handler handler = new Handler();

  /**
   * Package-private so LoadingAnimationStopper can check and stop it; taken from the cloud image's
   * drawable, which must be an AnimationDrawable or the cast fails.
   */
  AnimationDrawable animation;

  /**
   * 初始化 加载效果初始化
   * 
   * @param context 上下文
   * @param view 当前加载显示View v
   * @param parentView 需要隐藏以为View
   */
  public LoadingView(Context context, View view, View parentView) {
    this.view = view;
    this.context = context;
    this.parentView = parentView;
    initViews();
  }

  /**
   * 初始化 view
   */
  private void initViews() {
    // With a null view every looked-up field stays null, and the show and hide methods then fail
    // on their first dereference.
    if (view != null) {
      loadingLayout = view.findViewById(R.id.rel_loding_layout);
      cloudView = (ImageView) view.findViewById(R.id.iv_loading_cloud);
      emptyView = view.findViewById(R.id.ll_noda);
      retryButton = (Button) view.findViewById(R.id.btn_locate_nodata_noNet);
      animation = (AnimationDrawable) cloudView.getDrawable();
    }
  }

  /**
   * 显示加载布局，并启动加载动画
   */
  public void showLoading() {
    if (parentView != null) {
      parentView.setVisibility(View.GONE);
    }
    loadingLayout.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
    if (!animation.isRunning()) {
      animation.start();
    }
  }

  public void setEmptyBackground(int colour) {
    emptyView.setBackgroundColor(colour);
  }

  public void setRetryListener(View.OnClickListener listener) {
    retryButton.setOnClickListener(listener);
  }

  /**
   * 暂停加载动画，讲加载图置为不可见
   */
  public void hideLoading() {
    if (parentView != null) {
      parentView.setVisibility(View.GONE);
    }
    if (animation.isRunning()) {
      animation.stop();
    }
    loadingLayout.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
  }

  public void showAndStopLoadingDelayed() {

    if (parentView != null) {
      parentView.setVisibility(View.VISIBLE);
    }

    handler.postDelayed(new LoadingAnimationStopper(this), 500);
    loadingLayout.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  public void hideParentView() {
    if (parentView != null) {
      parentView.setVisibility(View.GONE);
    }
  }
}
