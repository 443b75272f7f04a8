package com.melravio.babycould.widget.calendar.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Base for calendar listeners: only the date tap must be handled.
 */
public abstract class CaldroidListener implements j {

	@Override
	public abstract void a(Date date, View view);

	@Override
	public void b(Date date, View view) {
	}

	@Override
	public void onChangeMonth(int month, int year) {
	}

	@Override
	public void onCaldroidViewCreated() {
	}
}
