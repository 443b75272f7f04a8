/*
 * Keeps navigation inside the app's WebView. Each requested URL is loaded into the same view, and
 * returning true tells the WebView the request was handled here.
 */
package com.melravio.babycould.home.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingClient extends WebViewClient{
	final WebViewActivity activity;
	UrlLoadingClient(WebViewActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;

	}
}
