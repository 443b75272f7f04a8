package com.melravio.babycould.widget.calendar.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Calendar events: a tap (a) or long press (b) on a date, a month change, and the view being made.
 */
public interface j {
	void a(Date date, View view);

	void b(Date date, View view);

	void onChangeMonth(int month, int year);

	void onCaldroidViewCreated();
}
