/*
 * OK-button handler for the relatives popup: it closes the popup and passes
 * RelativesPopup.grantGuardian, which was set when the popup was shown, to the listener.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class ConfirmRelativesListener implements View.OnClickListener {

	final GrantResultListener grantListener;

	ConfirmRelativesListener(GrantResultListener listener) {
		this.grantListener = listener;
	}

	@Override
	public void onClick(View v) {
		RelativesPopup.dismiss();
		grantListener.onGrantChanged(RelativesPopup.grantGuardian);
	}

}
