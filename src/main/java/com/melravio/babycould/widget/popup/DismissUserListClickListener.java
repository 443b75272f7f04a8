/*
 * Click handler on the user list's root view that starts the animated close of the list.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class DismissUserListClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		PopupManager.dismissUserList();
	}

}
