/*
 * Two no-argument callbacks, one per paging direction; the month that was reached is not passed.
 */
package com.melravio.babycould.widget.calendar.roomorama.caldroid;

/**
 * Told when the calendar's arrows page to the previous or the next month.
 */
public interface MonthPageListener {
	void onPreviousMonth();

	void onNextMonth();
}
