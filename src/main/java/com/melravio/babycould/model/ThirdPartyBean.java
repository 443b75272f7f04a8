/*
 * Serializable record of a third-party login: the access token, platform, tags and expiry value,
 * all as strings set through the setters.
 */
package com.melravio.babycould.model;

import java.io.Serializable;

public class ThirdPartyBean implements Serializable {
	private static final long serialVersionUID = -291705529884187460L;

	String access_token;
	/** 平台 */
	String plat;
	String u_tags;
	/** access_token失效的时间戳 */
	String lifetime;

	public String getAccess_token() {
		return access_token;
	}

	public String getLifetime() {
		return lifetime;
	}

	public String getPlat() {
		return plat;
	}

	public String getU_tags() {
		return u_tags;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setLifetime(String lifetime) {
		this.lifetime = lifetime;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public void setU_tags(String u_tags) {
		this.u_tags = u_tags;
	}

	@Override
	public String toString() {
		// Leaves out lifetime, so this output shows no expiry, while the access token itself is
		// printed in full.
		return "ThirdPartyBean [access_token=" + access_token + ", plat="
				+ plat + ", u_tags=" + u_tags + "]";
	}
}
