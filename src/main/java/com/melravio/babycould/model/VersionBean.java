/*
 * Carries release data: log text, download URL and version string, plus a verlist of further
 * entries.
 */
package com.melravio.babycould.model;

import java.util.List;

public class VersionBean extends ResponseBean{
	private static final long serialVersionUID = -8587232114762306215L;
	private String logs;
	private String url;
	/**
	 * AboutUsActivity treats a null version or the value "-1" as already up to date.
	 */
	private String version;
	public List<VersionBean> verlist;
	public String getLogs() {
		return logs;
	}
	public String getUrl() {
		return url;
	}
	public String getVersion() {
		return version;
	}
	public void setLogs(String logs) {
		this.logs = logs;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
