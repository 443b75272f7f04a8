/*
 * Runs after a page finishes loading: it hides the progress bar and picks each navigation icon
 * from the WebView's history. It uses the active selector drawable when there is a page to go back
 * or forward to, and the disabled drawable otherwise.
 */
package com.melravio.babycould.home.common;

import android.view.View;

import com.melravio.babycould.R;

class WebNavStateUpdater implements Runnable {
    final WebChromeListener parent;

    WebNavStateUpdater(WebChromeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reaches the activity through the WebChromeListener that posted this runner.
        parent.activity.progressBar.setVisibility(View.GONE);
        if (parent.activity.webView.canGoBack()) {
            parent.activity.backButton.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.web_back_selector));
        } else {
            parent.activity.backButton.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.icon_toolbar_priv_disabled));
        }
        if (parent.activity.webView.canGoForward()) {
            parent.activity.nextButton.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.web_next_selector));
        } else {
            parent.activity.nextButton.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.icon_toolbar_next_disabled));
        }
    }
}
