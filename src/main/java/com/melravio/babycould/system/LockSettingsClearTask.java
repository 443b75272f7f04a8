/*
 * Delayed runnable posted by LockSettingsPatternListener to wipe the drawn pattern from the lock
 * view once feedback has been shown.
 */
package com.melravio.babycould.system;

class LockSettingsClearTask implements Runnable {
    final LockSettingsPatternListener listener;
    LockSettingsClearTask(LockSettingsPatternListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.lockView.clearPattern();
    }
}
