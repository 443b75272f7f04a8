package com.melravio.babycould.locate;

import android.webkit.JavascriptInterface;

/**
 * The locate page's bridge, "android" in its scripts: the page hands back the positions that
 * caller(json) gave it, and the presenter draws them (message 7).
 */
public class MapHolder {

	final LocatePresenter host;

	public MapHolder(LocatePresenter l) {
		host = l;
	}

	@JavascriptInterface
	public void showLocations(String json) {
		host.lastResponse = json;
		host.handler.sendEmptyMessage(7);
	}
}
