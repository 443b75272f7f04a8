/*
 * Binds one row position to its delete button and hands that position to
 * FenceListAdapter.deleteItem on click.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.view.View;

class FenceDeleteClickListener implements View.OnClickListener {

	final FenceListAdapter adapter;
	final int position;

	FenceDeleteClickListener(FenceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.deleteItem(position);
	}

}
