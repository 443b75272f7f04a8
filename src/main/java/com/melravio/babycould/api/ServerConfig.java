package com.melravio.babycould.api;

public class ServerConfig {

	private static String baseUrl = "";
	
	public static String getBaseUrl() {
		// Every read resets baseUrl to this fixed address, so a value passed to setBaseUrl lasts
		// only until the next call here.
		baseUrl = "https://applocal.example";
		return baseUrl;
	}
	
	public static void setBaseUrl(String url) {
		baseUrl = url;
	}
}
