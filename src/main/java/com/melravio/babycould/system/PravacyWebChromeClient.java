/*
 * Mirrors web page loading in the activity's progress bar and title. Each progress value is
 * applied to the bar. Below 100 the bar is shown, and at 100 PravacyWebHideProgressTask hides it
 * 300 ms later. The page title replaces the header text.
 */
package com.melravio.babycould.system;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PravacyWebChromeClient extends WebChromeClient {
    final PravacyWebActivity activity;
    PravacyWebChromeClient(PravacyWebActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.postDelayed(new PravacyWebHideProgressTask(this), 300);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleText.setText(title);
    }
}
