/*
 * Runnable that LoadingView posts to stop its cloud animation later, doing nothing if it has
 * already stopped.
 */
package com.melravio.babycould.widget.views;

class LoadingAnimationStopper implements Runnable {
  final LoadingView loadingView;

  LoadingAnimationStopper(LoadingView loadingView2) {
    loadingView = loadingView2;
  }

  public void run() {
    if (loadingView.animation.isRunning()) {
      loadingView.animation.stop();
    }
  }
}
