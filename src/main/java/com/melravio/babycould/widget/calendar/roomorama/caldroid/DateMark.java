/*
 * Immutable pair stored per date. Both fields are final and package-private, so classes in this
 * package read them directly and nothing can change a mark after it is built.
 */
package com.melravio.babycould.widget.calendar.roomorama.caldroid;

/**
 * The mark of one calendar date: kind 1 is a day with a note, drawn with the given drawable as
 * its background; kind 2 is a plain day with data (drawable unused).
 */
public class DateMark {
	final int kind;
	final int drawable;

	public DateMark(int kind, int drawable) {
		this.kind = kind;
		this.drawable = drawable;
	}
}
