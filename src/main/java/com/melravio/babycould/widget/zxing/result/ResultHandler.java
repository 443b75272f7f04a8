/*
 * Wraps a parsed ZXing result and exposes its type and its display text.
 */
package com.melravio.babycould.widget.zxing.result;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * What a scanned code holds: its kind and the text to show for it.
 */
public class ResultHandler {
	private final ParsedResult result;

	public ResultHandler(ParsedResult result) {
		this.result = result;
	}

	public ParsedResultType getType() {
		return result.getType();
	}

	public CharSequence getDisplayContents() {
		// Carriage returns are removed, so CRLF line breaks show as single newlines.
		return result.getDisplayResult().replace("\r", "");
	}
}
