/*
 * loadUrl resets the Rhino scope per page, reads the page through read() and runs each script
 * block through run(); toChromeClient posts the callbacks.
 */
package com.melravio.babycould.host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host's WebView script engine (the host, Robolectric, runs no page scripts):
 * a page loaded from the app's assets or files runs its inline script text in Rhino, with the
 * objects given to addJavascriptInterface bound under their names; javascript: URLs run in that
 * page's scope. A script error goes to the WebChromeClient's onConsoleMessage as a browser words
 * it, and a loaded page reports onProgressChanged(view, 100) on the main looper. Nothing is
 * fetched from the network: other pages load with no scripts.
 */
@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {
	private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);

	@RealObject WebView view;
	private final Map<String, Object> bridges = new HashMap<>();
	private Scriptable scope;

	@Implementation
	@Override
	protected void addJavascriptInterface(Object object, String name) {
		super.addJavascriptInterface(object, name);
		bridges.put(name, object);
	}

	@Implementation
	@Override
	protected void loadUrl(String url, Map<String, String> headers) {
		if (url.startsWith("javascript:")) {
			run(url.substring("javascript:".length()), url);
			return;
		}
		super.loadUrl(url, headers);
		scope = null;
		Matcher script = SCRIPT.matcher(read(url));
		while (script.find()) {
			run(script.group(1), url);
		}
		toChromeClient(client -> client.onProgressChanged(view, 100));
	}

	/** The page's text from the app's assets or files; "" for any other page or a missing file. */
	private static String read(String url) {
		String asset = "file:///android_asset/", path = url.startsWith("file://") ? url.substring(7) : url;
		if (!path.startsWith("/")) return "";
		try (InputStream in = url.startsWith(asset)
				? RuntimeEnvironment.getApplication().getAssets().open(url.substring(asset.length()))
				: new FileInputStream(new File(path));
				Scanner text = new Scanner(in, "UTF-8")) {
			return text.useDelimiter("\\A").hasNext() ? text.next() : "";
		} catch (Exception e) {
			return "";
		}
	}

	private void run(String source, String url) {
		Context cx = Context.enter();
		try {
			cx.setOptimizationLevel(-1);
			if (scope == null) {
				scope = cx.initStandardObjects();
				for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
					// Every public method of the bridge object is reachable from script, unlike
					// Android's WebView, which since API 17 exposes only methods marked
					// @JavascriptInterface.
					ScriptableObject.putProperty(scope, bridge.getKey(), Context.javaToJS(bridge.getValue(), scope));
				}
			}
			cx.evaluateString(scope, source, url, 1, null);
		} catch (RhinoException e) {
			String error = e instanceof EcmaError ? ((EcmaError) e).getName() + ": " + ((EcmaError) e).getErrorMessage()
					: "SyntaxError: " + e.details();
			ConsoleMessage message = new ConsoleMessage("Uncaught " + error, url, e.lineNumber(), ConsoleMessage.MessageLevel.ERROR);
			toChromeClient(client -> client.onConsoleMessage(message));
		} finally {
			Context.exit();
		}
	}

	/** Hands the call to the WebChromeClient on the main looper, as a browser does. */
	private void toChromeClient(Consumer<WebChromeClient> call) {
		new Handler(Looper.getMainLooper()).post(() -> {
			WebChromeClient client = getWebChromeClient();
			if (client != null) call.accept(client);
		});
	}
}
