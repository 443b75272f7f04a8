package com.melravio.babycould.locate;

import android.text.TextUtils;

import com.melravio.babycould.api.LocateCircleCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UpdateLocateHtmlBean;
import com.melravio.babycould.utils.StorageFileUtils;

import java.io.File;

class HtmlUpdateCallback implements LocateCircleCallback {

	final LocatePresenter host;
	final File htmlFile;
	final String jsonStr;

	HtmlUpdateCallback(LocatePresenter host, File htmlFile, String jsonStr) {
		this.host = host;
		this.htmlFile = htmlFile;
		this.jsonStr = jsonStr;

	}

	/**
	 * 加载成功，或者遇到错误都应该有个本地的assets页面展示
	 */
	@Override
	public void onResult(
			ResponseBean resp) {
		// Any failure while caching, including a failed cast or a null reply, is only printed, so
		// a page is still loaded below.
		try {
			if (resp.flag == 1) {

				UpdateLocateHtmlBean bean = (UpdateLocateHtmlBean) resp;
				if (!TextUtils.isEmpty(bean.getContent())) {
					//缓存html页面返回的数据信息
					StorageFileUtils.saveLocateHtmlCache(host.context, htmlFile, bean.getContent(), jsonStr);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (htmlFile.exists()) {
			host.loadUrl("file://" + htmlFile.getAbsolutePath());
		} else {
			host.loadLocateAsset();

		}

	}
}
