/*
 * Opens FenceAddActivity for the tapped row with its FencesBean as extra "mBean" and request code
 * 0x104, the same code that adding uses.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.home.security.fence.FenceAddActivity;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class FenceItemClickListener implements View.OnClickListener {

	final FenceListAdapter adapter;
	final int position;

	FenceItemClickListener(FenceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// getBean returns null for a position no longer in the list, and then a null extra is
		// passed.
		FencesBean b = adapter.getBean(position);
		Intent i = new Intent(adapter.context4, FenceAddActivity.class);
		i.putExtra("mBean", b);
		// The adapter's context must be an Activity, or this cast throws.
		ActivityUiUtils
				.startActivityForResultWithAnim(
						((Activity) adapter.context4),
						i, 0x104);
	}

}
