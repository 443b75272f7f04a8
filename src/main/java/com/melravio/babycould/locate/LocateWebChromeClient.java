/*
 * Watches the locate WebView. When loading reaches 100 with jsParam set and no lastResponse yet,
 * it calls callJsCaller. A console message containing Uncaught ReferenceError under the same
 * conditions switches to loadLocateAsset.
 */
package com.melravio.babycould.locate;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melravio.babycould.log.LogUtils;

class LocateWebChromeClient extends WebChromeClient {

	final LocatePresenter host;

	LocateWebChromeClient(LocatePresenter host) {
		this.host = host;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		if (newProgress == 100
				&& !TextUtils.isEmpty(host.jsParam)
				&& TextUtils.isEmpty(host.lastResponse)

				) {
			host.callJsCaller();
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		LogUtils.logWithTag("WebView onConsoleMessage", "js was load with error: "
				+ consoleMessage.message());
		// Every console message is logged, but the fallback matches on the text, so other kinds of
		// error never trigger it.
		if (consoleMessage.message().contains("Uncaught ReferenceError")
				&& !TextUtils.isEmpty(host.jsParam)
				&& TextUtils.isEmpty(host.lastResponse)) {
			host.loadLocateAsset();
		}
		return super.onConsoleMessage(consoleMessage);
	}

}
