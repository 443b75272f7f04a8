/*
 * Grid adapter that shows each entry of AppConstants.familyTitles as a centred TextView, paired
 * with an optional EditText that holds the chosen title. getView builds or reuses the cell and
 * attaches a GridItemClickListener for its position. It also records the cell in itemViews so that
 * a later click can reset the old selection's style. A cell is drawn selected only when the edit
 * box holds text exactly equal to its title; the selection fields are package-visible and changed
 * by the click listener.
 */
package com.melravio.babycould.widget.grid;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.c.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class RelativeGridAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	EditText editText;
	Map<Integer, TextView> itemViews;
	/**
	 * -1 means no cell is selected; otherwise GridItemClickListener stores a position from 0 to
	 * getCount()-1 here.
	 */
	int selectedPosition = -1;
	boolean hasSelection = false;

	public RelativeGridAdapter(Context context, EditText editText) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemViews = new HashMap<Integer, TextView>();
		this.editText = editText;
	}

	public int getCount() {
		return AppConstants.familyTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return AppConstants.familyTitles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {

		TextView txtTitle;
		if (rowView == null) {
			txtTitle = new TextView(context);
			txtTitle.setTextColor(Color.parseColor("#444444"));
			txtTitle.setTextSize(14);
			// The view is its own tag, so on reuse getTag hands back the same TextView.
			txtTitle.setTag(txtTitle);
			rowView = txtTitle;
		} else {
			txtTitle = (TextView) rowView.getTag();
		}

		txtTitle.setText(AppConstants.familyTitles[position]);
		txtTitle.setGravity(Gravity.CENTER);
		rowView.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.relative_mark_normal));
		txtTitle.setPadding(0, 8, 0, 8);

		txtTitle.setOnClickListener(new GridItemClickListener(this, position));

		// For position 0 only the first view recorded is kept; every other position is overwritten
		// with the latest view built for it.
		if (position == 0) {
			if (!itemViews.containsKey(0))
				itemViews.put(position, txtTitle);
		} else {
			itemViews.put(position, txtTitle);
		}

		// Example: if the edit box holds "X" and familyTitles[2] is "X", cell 2 turns white on
		// blue and the other cells are drawn black on the normal background.
		if (editText != null) {
			if (!TextUtils.isEmpty(editText.getText().toString())
					&& editText.getText().toString()
							.equals(AppConstants.familyTitles[position])) {
				editText.setText(AppConstants.familyTitles[position]);
				txtTitle.setTextColor(Color.parseColor("#FFFFFF"));
				txtTitle.setBackgroundResource(R.drawable.relative_mark_blue);
			} else {
				txtTitle.setBackgroundResource(R.drawable.relative_mark_normal);
				txtTitle.setTextColor(Color.parseColor("#000000"));
			}
		}
		// With no edit box, or an empty one, this block forces the normal style, so the blue style
		// only survives a non-empty exact title match.
		if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
			txtTitle.setBackgroundResource(R.drawable.relative_mark_normal);
			txtTitle.setTextColor(Color.parseColor("#000000"));
		}

		return txtTitle;
	}
}
