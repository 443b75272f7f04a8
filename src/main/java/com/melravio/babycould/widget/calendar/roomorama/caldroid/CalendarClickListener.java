/*
 * Serves the prev and next arrows, the close view and every day cell of one CaldroidFragment.
 * Known ids map to moveMonth(-1), moveMonth(1) and close(). Any other view is treated as a day
 * cell, and its tag is passed to dateClicked.
 */
package com.melravio.babycould.widget.calendar.roomorama.caldroid;

import android.view.View;

import com.melravio.babycould.R;

/**
 * Arrows, the close area and the day cells (tagged with their cell index) of CaldroidFragment.
 */
class CalendarClickListener implements View.OnClickListener, View.OnLongClickListener {
	final CaldroidFragment fragment;

	CalendarClickListener(CaldroidFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calendar_prev:
			fragment.moveMonth(-1);
			break;
		case R.id.calendar_next:
			fragment.moveMonth(1);
			break;
		case R.id.calendar_close:
			fragment.close();
			break;
		default:
			// Day cells must carry an Integer tag, because the cast would fail on anything else. A
			// long press returns dateClicked's result as whether it was consumed.
			fragment.dateClicked((Integer) v.getTag(), v, false);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return fragment.dateClicked((Integer) v.getTag(), v, true);
	}
}
