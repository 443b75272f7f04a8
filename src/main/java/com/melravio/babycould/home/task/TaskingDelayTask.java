/*
 * Runnable that stops the in-progress task fragment's loading animation and then shows that
 * fragment's no-network view.
 */
package com.melravio.babycould.home.task;

class TaskingDelayTask implements Runnable {
    final TaskingFragment fragment;

    TaskingDelayTask(TaskingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingAnimation.stop();
        fragment.showNoNet();
    }
}
