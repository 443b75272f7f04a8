package com.melravio.babycould.widget.calendar.roomorama.caldroid;

/**
 * Base for calendar listeners.
 */
public abstract class CaldroidListener implements CalendarEventListener {
}
