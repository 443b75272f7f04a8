/*
 * Runnable that stops the finished-task fragment's loading animation and then shows that
 * fragment's no-network view.
 */
package com.melravio.babycould.home.task;

class TaskFinishStopTask implements Runnable {
    final TaskFinishFragment fragment;

    TaskFinishStopTask(TaskFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingAnimation.stop();
        fragment.showNoNet();
    }
}
