/*
 * Feeds WebView load progress and page titles into the WebViewActivity's progress bar and title
 * text.
 */
package com.melravio.babycould.home.common;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeListener extends WebChromeClient {
    final WebViewActivity activity;

    WebChromeListener(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // At full progress the bar is filled, and 300 ms later WebNavStateUpdater hides it and
        // refreshes the back and next icons. Any lower value keeps the bar visible, which also
        // shows it again when a new load starts after an earlier one hid it.
        if (newProgress == 100) {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.postDelayed(new WebNavStateUpdater(this), 300);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.e("onReceivedTitle1", "onReceivedTitle1" + title);
        Log.e("onReceivedTitle2", "onReceivedTitle2");
        activity.titleText.setText(title);
        super.onReceivedTitle(view, title);
    }
}
