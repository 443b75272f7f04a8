// Stand-in for the Tencent QQ SDK's QQToken: the session's access token and its expiry (the openid is not kept).
package com.tencent.connect.auth;

public class QQToken {
	private String accessToken;
	private long expiresAt;

	public QQToken(String appId) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken, String expiresInSeconds) {
		this.accessToken = accessToken;
		this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
	}

	public void setOpenId(String openId) {
	}

	public boolean isSessionValid() {
		return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
	}
}
