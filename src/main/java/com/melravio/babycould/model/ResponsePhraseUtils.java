/*
 * Validates raw response text with static checks; any exception from parsing is caught, its stack
 * trace printed, and false returned.
 */
package com.melravio.babycould.model;

import org.json.JSONObject;

public class ResponsePhraseUtils {
	public static boolean checkJSON(String response) {
		boolean result = false;

		try {
			// The parsed object is thrown away; only whether construction threw matters.
			new JSONObject(response);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static boolean checkState(String response) {
		boolean result = false;

		try {

			JSONObject json = new JSONObject(response);
			result = "1".equals(json.getString("flag"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
