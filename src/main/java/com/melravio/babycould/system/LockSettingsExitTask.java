/*
 * Delayed runnable that closes all activities after the lock has been turned off and its
 * confirmation text has been shown.
 */
package com.melravio.babycould.system;

class LockSettingsExitTask implements Runnable {
    final LockSettingsPatternListener listener;
    LockSettingsExitTask(LockSettingsPatternListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.closeAllActivities();
    }
}
