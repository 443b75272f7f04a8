/*
 * Shows the user agreement page from the server's static path in a WebView, with a back button.
 * initViews binds the WebView before initWebView configures it and starts the load.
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
 * 用户协议
 */
public class ProtocolActivity extends BaseSwipeFragmentActivity {
    private WebView webView;
    ProgressBar progressBar;
    TextView agreementTitle;

    public void initViews() {
        webView = (WebView) findViewById(R.id.index_webview);
        /*
         * 设置 ProgressBar
		 */
        progressBar = (ProgressBar) findViewById(R.id.progressBar_index);
        // Starts hidden.
        progressBar.setVisibility(View.GONE);
        agreementTitle = (TextView) findViewById(R.id.title_agreem);
        // Only the back button gets a click listener.
        findViewById(R.id.btn_base_left).setOnClickListener(new ProtocolClickListener(ProtocolActivity.this));
    }

    public void initWebView() {
        // 加载协议
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript and file access are enabled here, and built-in zoom controls are turned on.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // The page path is fixed; only the base URL from ServerConfig can vary.
        webView.loadUrl(ServerConfig.getBaseUrl() + "/static/protocol.html");
        // The chrome and page clients are set after the load has begun.
        webView.setWebChromeClient(new ProtocolChromeClient(ProtocolActivity.this));
        webView.setWebViewClient(new ProtocolWebViewClient(ProtocolActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_protocol_activity);

        initViews();
        initWebView();
    }

}
