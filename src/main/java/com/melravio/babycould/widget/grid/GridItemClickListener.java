/*
 * Click handler for one grid cell that keeps a single selection on the shared RelativeGridAdapter.
 * It copies the cell's text into the adapter's edit box and resets the previously selected cell to
 * the normal style. It then switches the clicked cell between the blue selected style and the
 * normal style. The adapter's selectedPosition, hasSelection and itemViews fields are read and
 * written directly, so every listener that getView builds shares them.
 */
package com.melravio.babycould.widget.grid;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.R;

class GridItemClickListener implements View.OnClickListener {

	RelativeGridAdapter adapter;
	int position;

	public GridItemClickListener(RelativeGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		TextView titleView = (TextView) v;

		if (adapter.editText != null) {
			adapter.editText.setText(titleView.getText().toString());
		}

		if (adapter.selectedPosition != position) {
			adapter.hasSelection = true;

			if (adapter.selectedPosition != -1) {
				adapter.itemViews.get(adapter.selectedPosition)
						.setBackgroundResource(R.drawable.relative_mark_normal);
				adapter.itemViews.get(adapter.selectedPosition).setTextColor(
						Color.parseColor("#000000"));
			}

			adapter.selectedPosition = position;
		} else {
			// Clicking the cell that is already selected flips hasSelection, clears the edit box
			// and resets selectedPosition to -1, so the next click on any cell starts a fresh
			// selection.
			adapter.hasSelection = !adapter.hasSelection;
			if (adapter.editText != null) {
				adapter.editText.setText("");
			}
			adapter.selectedPosition = -1;
		}

		if (adapter.hasSelection) {
			titleView.setBackgroundResource(R.drawable.relative_mark_blue);
			titleView.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			titleView.setBackgroundResource(R.drawable.relative_mark_normal);
			titleView.setTextColor(Color.parseColor("#000000"));
		}
	}

}
