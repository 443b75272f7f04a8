/*
 * Delayed runnable that hides the agreement page's progress bar once ProtocolChromeClient sees
 * progress reach 100.
 */
package com.melravio.babycould.system;

import android.view.View;

class ProtocolHideProgressTask implements Runnable {
    final ProtocolChromeClient listener;
    ProtocolHideProgressTask(ProtocolChromeClient listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.progressBar.setVisibility(View.GONE);
    }
}
