/*
 * Holds a static base URL that setBaseUrl replaces for every later getBaseUrl call.
 */
package com.melravio.babycould.api;

public class ServerConfig {

	private static String baseUrl = "https://applocal.example";
	
	public static String getBaseUrl() {
		return baseUrl;
	}
	
	public static void setBaseUrl(String url) {
		baseUrl = url;
	}
}
