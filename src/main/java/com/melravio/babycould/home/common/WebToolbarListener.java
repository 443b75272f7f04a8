/*
 * Handles clicks on the web screen's toolbar by switching on the clicked view's id; any id not
 * listed is ignored.
 */
package com.melravio.babycould.home.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melravio.babycould.R;

class WebToolbarListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebToolbarListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left button goes back in page history, and only when no history is left does it
            // close the activities.
            case R.id.btn_base_left: {
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.closeAllActivities();
                }
            }
            break;
            // The back and next icons do nothing without history, which matches the disabled icons
            // that WebNavStateUpdater sets in that case.
            case R.id.iv_back_index: {
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
            }
            break;
            case R.id.iv_next_index: {
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
            }
            break;
            case R.id.iv_refresh_index:
                activity.webView.reload();
                break;
            // Opens a fixed address in whatever app handles ACTION_VIEW for it, leaving this
            // WebView on its current page.
            case R.id.iv_outTo_index: {

                final Uri uri = Uri.parse("http://m.vendor.example");
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
            break;
        }
    }
}
