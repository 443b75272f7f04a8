/*
 * Shows a server-hosted policy page in a WebView and picks the page and title from the flag extra.
 * initViews must run before initWebView, because it sets pagePath and binds webView.
 */
package com.melravio.babycould.system;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.api.ServerConfig;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;

/**
 * 隐私保护
 */
public class PravacyWebActivity extends BaseSwipeFragmentActivity {
    private WebView webView;
    ProgressBar progressBar;
    String pagePath = "";
    TextView titleText;

    public void initViews() {
        String flag = getIntent().getStringExtra("flag");
        titleText = (TextView) findViewById(R.id.tv_base_title);
        // A flag of privacy selects the privacy page, and any other non-null value selects the
        // terms page. With no flag, pagePath stays empty and the title is unchanged, so the bare
        // base URL is loaded.
        if (flag != null) {
            if (flag.equals("privacy")) {
                titleText.setText("隐私政策");
                pagePath = "/static/privpro.html";
            } else {
                titleText.setText("服务条款");
                pagePath = "/static/usedpro.html";
            }
        }
        webView = (WebView) findViewById(R.id.web_privacy);
        findViewById(R.id.btn_base_left).setOnClickListener(new PravacyWebBackClickListener(PravacyWebActivity.this));
        progressBar = (ProgressBar) findViewById(R.id.progressBar_index);
        // The progress bar starts hidden.
        progressBar.setVisibility(View.GONE);
    }

    public void initWebView() {
        // 加载页面
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript and file access are both enabled, and built-in zoom controls are turned on.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // The chrome and page clients are attached only after loadUrl has been called.
        webView.loadUrl(ServerConfig.getBaseUrl() + pagePath);
        webView.setWebChromeClient(new PravacyWebChromeClient(PravacyWebActivity.this));
        webView.setWebViewClient(new PravacyWebViewClient(PravacyWebActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_pravacy_activity);
        initViews();
        initWebView();
    }
}
