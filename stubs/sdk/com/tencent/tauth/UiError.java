// Stand-in for the Tencent QQ SDK's UiError: the failure handed to IUiListener.onError.
package com.tencent.tauth;

public class UiError {
	public String errorDetail;
}
