/*
 * Four callbacks: month and year arrive as plain ints, and each date callback also gets the view
 * that was touched.
 */
package com.melravio.babycould.widget.calendar.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Calendar events: a tap or long press on a date, a month change, and the view being made.
 */
public interface CalendarEventListener {
	void onSelectDate(Date date, View view);

	void onLongClickDate(Date date, View view);

	void onChangeMonth(int month, int year);

	void onCaldroidViewCreated();
}
