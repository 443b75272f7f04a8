// Stand-in for the Tencent QQ SDK's IUiListener: the answer to login, share and user-info calls.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
