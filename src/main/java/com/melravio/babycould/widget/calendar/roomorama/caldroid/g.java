package com.melravio.babycould.widget.calendar.roomorama.caldroid;

/**
 * Told when the calendar's arrows page to the previous (k) or the next (l) month.
 */
public interface g {
	void k();

	void l();
}
