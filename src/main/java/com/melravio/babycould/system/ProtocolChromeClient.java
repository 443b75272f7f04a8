/*
 * Shows the agreement page's load progress and title in ProtocolActivity. Every progress value
 * updates the bar, and values below 100 make it visible. Reaching 100 posts
 * ProtocolHideProgressTask to hide the bar 300 ms later. A received title is written to
 * agreementTitle after the default handling.
 */
package com.melravio.babycould.system;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolChromeClient extends WebChromeClient {
    final ProtocolActivity activity;
    ProtocolChromeClient(ProtocolActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.postDelayed(new ProtocolHideProgressTask(this), 300);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.agreementTitle.setText(title);
    }
}
