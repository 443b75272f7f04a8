/*
 * Moves the view's scaleRadius toward norDistence in steps of 5, then sets it exactly so any
 * overshoot is dropped. Example: from 10 toward 22 it goes 15, 20, 25, then 22.
 */
package com.melravio.babycould.widget.views;

class ScaleViewAnimRunnable implements Runnable {
  int step = 5;
  final ScaleView view;

  ScaleViewAnimRunnable(ScaleView x0) {
    view = x0;
  }

  public void run() {
    if (view.norDistence > view.scaleRadius) {
      while (true) {
        if (view.norDistence <= view.scaleRadius) {
          break;
        }
        view.scaleRadius += step;
        view.invalidate();
      }
      view.scaleRadius = view.norDistence;
    } else if (view.norDistence < view.scaleRadius) {
      while (true) {
        if (view.norDistence >= view.scaleRadius) {
          break;
        }
        view.scaleRadius -= step;
        view.invalidate();
      }
      view.scaleRadius = view.norDistence;
    }
    view.invalidate();
  }
}
