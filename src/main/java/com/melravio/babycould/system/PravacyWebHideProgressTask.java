/*
 * Delayed runnable that hides the progress bar after loading reaches 100; GONE also gives up the
 * bar's layout space.
 */
package com.melravio.babycould.system;

import android.view.View;

class PravacyWebHideProgressTask implements Runnable {
    final PravacyWebChromeClient listener;
    PravacyWebHideProgressTask(PravacyWebChromeClient listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.progressBar.setVisibility(View.GONE);
    }
}
