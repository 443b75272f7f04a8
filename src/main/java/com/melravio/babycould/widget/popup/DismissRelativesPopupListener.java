/*
 * Cancel handler that closes the relatives popup without notifying the grant listener.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class DismissRelativesPopupListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		RelativesPopup.dismiss();
	}

}
