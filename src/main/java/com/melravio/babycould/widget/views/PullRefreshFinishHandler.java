/*
 * Handler whose every message moves the layout to state 5 and starts its delayed scroll back.
 */
package com.melravio.babycould.widget.views;

import android.os.Handler;
import android.os.Message;

class PullRefreshFinishHandler extends Handler {
  final PullToRefreshLayout layout;

  PullRefreshFinishHandler(PullToRefreshLayout x0) {
    layout = x0;
  }

  public void handleMessage(Message msg) {
    layout.changeState(5);
    layout.startScrollDelay();
  }
}
