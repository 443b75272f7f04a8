/*
 * Shows web pages in an in-app browser screen with a small toolbar. onCreate sets the layout, and
 * initViews binds the views and gives one WebToolbarListener to the title-bar back button and the
 * four toolbar buttons. initWebView then configures the WebView and loads a fixed start page.
 * UrlLoadingClient keeps navigation inside the view, and the back key walks the page history
 * before the screen closes.
 */
package com.melravio.babycould.home.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;

public class WebViewActivity extends BaseSwipeFragmentActivity{
	private ImageView refreshButton;
	private ImageView exitButton;
	/**
	 * These views are package-private, so classes in this package that are given this activity can
	 * reach them.
	 */
	WebView webView;
	TextView titleText;
	ProgressBar progressBar;
	ImageView backButton;
	ImageView nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview_activity);
		initViews();
		initWebView();
	}

	public void initViews(){
		webView = (WebView) findViewById(R.id.index_webview);
		titleText = (TextView) findViewById(R.id.tv_title_index);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_index);
		progressBar.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.iv_back_index);
		nextButton = (ImageView) findViewById(R.id.iv_next_index);
		refreshButton = (ImageView) findViewById(R.id.iv_refresh_index);
		exitButton = (ImageView) findViewById(R.id.iv_outTo_index);

		WebToolbarListener toolbarListener = new WebToolbarListener(this);
		
		findViewById(R.id.btn_base_left).setOnClickListener(toolbarListener);

		backButton.setOnClickListener(toolbarListener);
		nextButton.setOnClickListener(toolbarListener);
		refreshButton.setOnClickListener(toolbarListener);
		exitButton.setOnClickListener(toolbarListener);

	}

	public void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		// Pages may run JavaScript but cannot read local files through the WebView.
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);		
		webView.loadUrl("http://m.portal.example");
		webView.setWebChromeClient(new WebChromeListener(this));
		webView.setWebViewClient(new UrlLoadingClient(this));
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back first steps through the WebView history. With no history left the screen closes. In
		// that case the key still goes on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				closeAllActivities();
			}
		}
		return super.onKeyDown(keyCode, event);
	}



}
