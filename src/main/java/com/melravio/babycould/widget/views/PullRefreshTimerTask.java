/*
 * Timer task that sends an empty message to the handler each time it runs on the timer's
 * background thread, so the real work runs on the handler's thread.
 */
package com.melravio.babycould.widget.views;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 下拉刷新控件的定时任务
 * 
 */
class PullRefreshTimerTask extends TimerTask {
  /**
   * 任务执行后回调接口
   */
  private Handler handler;

  final PullRefreshTimer owner;

  /**
   * 初始化
   * 
   * @param iTimeTask 任务执行后回调接口
   */
  public PullRefreshTimerTask(PullRefreshTimer x0, Handler iTimeTask) {
    owner = x0;
    handler = iTimeTask;
  }

  @Override
  public void run() {
    handler.obtainMessage().sendToTarget();
  }
}
