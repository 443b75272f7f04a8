/*
 * Repeats a java.util.Timer task whose only job is to send an empty message to the given handler,
 * so the handler's work repeats on the handler's own thread. startTimer cancels any running task
 * before scheduling the new one.
 */
package com.melravio.babycould.widget.views;

import android.os.Handler;

import java.util.Timer;

class PullRefreshTimer {
  private PullRefreshTimerTask task;

  private Timer timer;

  private Handler handler;

  final PullToRefreshLayout layout;

  public PullRefreshTimer(PullToRefreshLayout x0, Handler handler) {
    layout = x0;
    this.handler = handler;
    timer = new Timer();
  }

  public void cancelTask() {
    if (task != null) {
      task.cancel();
      task = null;
    }
  }

  public void startTimer(long interval_Time) {
    if (task != null) {
      task.cancel();
      task = null;
    }
    task = new PullRefreshTimerTask(this, handler);
    // Zero delay: the first tick fires at once, then once every interval_Time ms.
    timer.schedule(task, 0, interval_Time);
  }
}
