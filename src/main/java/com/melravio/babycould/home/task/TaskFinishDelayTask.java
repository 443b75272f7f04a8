/*
 * Runnable that, when run, stops the finished-task fragment's loading animation and switches that
 * fragment to its no-network view.
 */
package com.melravio.babycould.home.task;

class TaskFinishDelayTask implements Runnable {
    final TaskFinishFragment fragment;

    TaskFinishDelayTask(TaskFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingAnimation.stop();
        fragment.showNoNet();
    }
}
