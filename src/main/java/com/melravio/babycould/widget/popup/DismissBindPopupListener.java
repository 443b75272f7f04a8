/*
 * Cancel-button handler that only closes the bind popup; no confirm callback is called.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class DismissBindPopupListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		PopupManager.dismissBindPopup();
	}

}
