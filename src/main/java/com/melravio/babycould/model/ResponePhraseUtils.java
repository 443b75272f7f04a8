/*
 * Static checks on a raw response string: any exception is caught, its stack trace printed and
 * false returned.
 */
package com.melravio.babycould.model;

import org.json.JSONObject;

public class ResponePhraseUtils {
	public static boolean checkJSON(String response) {
		boolean result = false;

		try {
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
			// Needs a flag key whose string value equals "1"; a missing key throws inside the try
			// and gives false.
			result = "1".equals(json.getString("flag"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
