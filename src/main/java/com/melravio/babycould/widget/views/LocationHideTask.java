/*
 * Delayed step that finishLocatingDelayed posts: it plays the hide animation on the loading panel,
 * notifies the optional listener, then cancels the countdown and restores the locate button
 * through resetState.
 */
package com.melravio.babycould.widget.views;

import com.melravio.babycould.utils.ViewAnimator;

class LocationHideTask implements java.lang.Runnable {
  final LocationProgressView owner;

  final LocationDoneListener listener;

  LocationHideTask(LocationProgressView owner2, LocationDoneListener listener2) {
    owner = owner2;
    listener = listener2;
  }

  public void run() {
    ViewAnimator.playLocationHide(owner.loadingLayout);
    if (listener != null) {
      listener.onComplete();
    }
    owner.resetState();
  }
}
