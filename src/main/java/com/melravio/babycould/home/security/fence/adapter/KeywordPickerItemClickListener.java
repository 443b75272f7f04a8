/*
 * Toggles a keyword label. A click writes its text into the input, restores the previously
 * highlighted label and highlights this one. A second click in a row on the same position reverts
 * it to normal and empties the input.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.R;

class KeywordPickerItemClickListener implements View.OnClickListener {

	final KeywordPickerAdapter picker;
	final TextView label;
	final int position;

	KeywordPickerItemClickListener(KeywordPickerAdapter picker, TextView label, int position) {
		this.picker = picker;
		this.label = label;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Setting the text first means any watcher on the input sees the keyword even when this
		// click ends up clearing it.
		picker.keywordInput.setText(label.getText());
		if (picker.selectedView != null) {
			picker.selectedView.setTextColor(Color.parseColor("#000000"));
			picker.selectedView.setBackgroundResource(R.drawable.relative_mark_normal);
		}
		label.setTextColor(Color.parseColor("#FFFFFF"));
		label.setBackgroundResource(R.drawable.relative_mark_blue);
		picker.selectedView = label;
		
		// Example: clicking 2 then 2 clears the choice; clicking 2, 3 then 2 selects 2 again,
		// because toggledIndex had become 3.
		if (picker.toggledIndex == position) {
			picker.selectedView.setTextColor(Color.parseColor("#000000"));
			picker.selectedView.setBackgroundResource(R.drawable.relative_mark_normal);
			picker.keywordInput.setText("");
			picker.toggledIndex = -1;
		} else {
			picker.toggledIndex = position;
		}
	}

}
