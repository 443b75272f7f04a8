/*
 * Loads every clicked URL in the same WebView and returns true, so the agreement screen handles
 * its own navigation instead of passing links on.
 */
package com.melravio.babycould.system;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;
    ProtocolWebViewClient(ProtocolActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
