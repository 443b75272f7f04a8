/*
 * Keeps link navigation inside the same WebView: every requested URL is loaded into the view, and
 * returning true stops the system from handling it.
 */
package com.melravio.babycould.system;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PravacyWebViewClient extends WebViewClient {
    final PravacyWebActivity activity;
    PravacyWebViewClient(PravacyWebActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
