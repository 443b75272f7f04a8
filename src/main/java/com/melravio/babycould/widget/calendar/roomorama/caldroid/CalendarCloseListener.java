/*
 * A single no-argument callback: implementers learn only that a close happened, with no date or
 * month attached.
 */
package com.melravio.babycould.widget.calendar.roomorama.caldroid;

/**
 * Told when the user closes the calendar (a tap below the month grid).
 */
public interface CalendarCloseListener {
	void onCalendarClosed();
}
