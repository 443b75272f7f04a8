package com.melravio.babycould.home.task;

/**
 * Stops the loading animation, then switches the fragment to its no-network view.
 */
class TaskingStopTask implements Runnable {
    final TaskingFragment fragment;

    TaskingStopTask(TaskingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingAnimation.stop();
        fragment.showNoNet();
    }
}
