/*
 * Binds three NumberPickers found in a view into a date picker. initDatePicker sets each wheel's
 * range and value, then registers this object on the year and month wheels, so any change to them
 * recomputes the last day of the month on the day wheel. The getters read the wheels back, with
 * the month 1-based.
 */
package com.melravio.babycould.widget.views.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.melravio.babycould.R;

import java.util.Calendar;

/**
 * Year, month and day wheels of common_date_picker_dialog. The day wheel follows the length of the
 * picked month.
 */
public class WheelDatePicker implements NumberPicker.OnValueChangeListener {
	public int screenHeight;
	private final NumberPicker yearWheel;
	private final NumberPicker monthWheel;
	private final NumberPicker dayWheel;

	public WheelDatePicker(View view) {
		yearWheel = (NumberPicker) view.findViewById(R.id.wheel_year);
		monthWheel = (NumberPicker) view.findViewById(R.id.wheel_month);
		dayWheel = (NumberPicker) view.findViewById(R.id.wheel_day);
	}

	/** month is 0-based, as Calendar gives it. */
	public void initDatePicker(int year, int month, int day) {
		// If the current year is Y, the year wheel spans Y-100 to Y, widened to reach a given year
		// that falls outside that span.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearWheel.setMinValue(Math.min(year, thisYear - 100));
		yearWheel.setMaxValue(Math.max(year, thisYear));
		yearWheel.setValue(year);
		monthWheel.setMinValue(1);
		monthWheel.setMaxValue(12);
		// The 0-based Calendar month is shifted into the wheel's 1..12 range.
		monthWheel.setValue(month + 1);
		dayWheel.setMinValue(1);
		// The day maximum is set before setValue(day), so the given day lands in the chosen
		// month's range.
		updateDays();
		dayWheel.setValue(day);
		yearWheel.setOnValueChangedListener(this);
		monthWheel.setOnValueChangedListener(this);
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// With the other fields cleared and the day pinned to 1, getActualMaximum gives that
		// month's length, for example 30 for April or 29 for February of a leap year.
		calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		// Lowering the maximum pulls a larger current day down to it, so day 31 becomes 30 when
		// April is picked.
		dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		updateDays();
	}

	public int getYear() {
		return yearWheel.getValue();
	}

	/** 1-based month. */
	public int getMonth() {
		return monthWheel.getValue();
	}

	public int getDay() {
		return dayWheel.getValue();
	}
}
