/*
 * Builds the whole calendar in code: a header row, a weekday row, six rows of seven day cells, and
 * a dimmed close area that takes the remaining height. Clicks go through CalendarClickListener to
 * moveMonth, close and dateClicked. refreshView fills the 42 cells from month, year, focusDate and
 * marks; it runs first in onActivityCreated and again after each month move. Setters called before
 * the view exists only store state, and moveToDate and setDateMarks need a later refreshView to
 * show. CalendarEventListener hears month changes, date clicks and view creation, while the other
 * two listeners hear only page turns and closing.
 */
package com.melravio.babycould.widget.calendar.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small month calendar: a title with previous and next arrows, a Sunday-first grid of the month's
 * days with each date's mark, and an area below the grid that closes it. The month shown comes
 * from the "month" (1-12) and "year" arguments, or from the date given to a(Date).
 */
public class CaldroidFragment extends Fragment {

	/**
	 * Sunday comes first, matching the offset that refreshView computes from DAY_OF_WEEK.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private Context context;
	private int month;
	private int year;
	private Date focusDate;
	/**
	 * Keyed by yyyy-MM-dd text, so any time within a day finds the same mark.
	 */
	private final HashMap<String, DateMark> marks = new HashMap<String, DateMark>();
	/**
	 * Locale.US keeps the key digits the same whatever the device locale is.
	 */
	private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	private CalendarEventListener listener;
	private MonthPageListener monthListener;
	private CalendarCloseListener closeListener;

	private TextView monthText;
	/**
	 * Six weeks of seven cells always cover a month. Example: 31 days starting on a Saturday fill
	 * cells 6 to 36.
	 */
	private final TextView[] cells = new TextView[42];
	/**
	 * The date of each cell, or null for a blank; dateClicked reads it by index.
	 */
	private final Date[] cellDates = new Date[42];

	public CaldroidFragment() {
		this(null);
	}

	/**
	 * Starts on the current month. context may be null, and onCreateView then uses the activity.
	 */
	public CaldroidFragment(Context context) {
		this.context = context;
		Calendar now = Calendar.getInstance();
		month = now.get(Calendar.MONTH) + 1;
		year = now.get(Calendar.YEAR);
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			// Missing keys keep the current month and year; month here is 1-12, unlike Calendar's
			// 0-11.
			month = args.getInt("month", month);
			year = args.getInt("year", year);
		}
	}

	/** Shows the month of date and highlights that day. */
	public void moveToDate(Date date) {
		// Only state changes here; the grid shows the new month on the next refreshView.
		focusDate = date;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		month = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);
	}

	/** The marks per date; only the day of each key counts. */
	public void setDateMarks(HashMap<Date, DateMark> dateMarks) {
		marks.clear();
		for (Map.Entry<Date, DateMark> entry : dateMarks.entrySet()) {
			// Two keys on the same day leave a single mark for that day, and a null dateMarks
			// throws.
			marks.put(keyFormat.format(entry.getKey()), entry.getValue());
		}
	}

	public void setCaldroidListener(CalendarEventListener listener) {
		this.listener = listener;
	}

	public void setMonthListener(MonthPageListener listener) {
		monthListener = listener;
	}

	public void setCloseListener(CalendarCloseListener listener) {
		closeListener = listener;
	}

	/** Redraws the grid with the current month and marks. */
	public void refreshView() {
		// Before onCreateView the cells do not exist, so the call does nothing.
		if (monthText == null) {
			return;
		}
		monthText.setText(year + "年" + month + "月");
		Calendar cal = Calendar.getInstance();
		// clear() drops the time and other fields, so the offset and keys come from the first of
		// the month alone.
		cal.clear();
		cal.set(year, month - 1, 1);
		// The number of blank cells before day 1: a month starting on Sunday gives 0, one starting
		// on Wednesday gives 3.
		int offset = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		String focusKey = focusDate == null ? null : keyFormat.format(focusDate);
		for (int i = 0; i < cells.length; i++) {
			TextView cell = cells[i];
			// Example: with offset 3, cell 3 is day 1 and cell 0 gives day -2, which is drawn
			// blank.
			int day = i - offset + 1;
			// Every cell is reset first because the same cells are reused for each month.
			cell.setBackgroundColor(Color.TRANSPARENT);
			cell.setTextColor(Color.DKGRAY);
			if (day < 1 || day > days) {
				cellDates[i] = null;
				cell.setText("");
				continue;
			}
			cal.set(Calendar.DAY_OF_MONTH, day);
			cellDates[i] = cal.getTime();
			cell.setText(String.valueOf(day));
			String key = keyFormat.format(cellDates[i]);
			DateMark mark = marks.get(key);
			// A mark of kind 1 shows its drawable; any other kind gets a plain fill colour.
			if (mark != null && mark.kind == 1) {
				cell.setBackgroundResource(mark.drawable);
			} else if (mark != null) {
				cell.setBackgroundColor(Color.parseColor("#CCE6FF"));
			}
			// focusKey is null when there is no focus date, and equals(null) is false, so nothing
			// is highlighted.
			if (key.equals(focusKey)) {
				cell.setTextColor(Color.parseColor("#1E88E5"));
			}
		}
	}

	/** Called when the calendar is hidden; it holds nothing that must be released. */
	public void onCalendarHidden() {
	}

	final void moveMonth(int step) {
		// The wrap sets month to 12 or 1, so with a step of 1 or -1, January minus one becomes
		// December of the year before.
		month += step;
		if (month < 1) {
			month = 12;
			year--;
		} else if (month > 12) {
			month = 1;
			year++;
		}
		refreshView();
		if (listener != null) {
			listener.onChangeMonth(month, year);
		}
		if (monthListener != null) {
			if (step < 0) {
				monthListener.onPreviousMonth();
			} else {
				monthListener.onNextMonth();
			}
		}
	}

	final void close() {
		if (closeListener != null) {
			closeListener.onCalendarClosed();
		}
	}

	final boolean dateClicked(int index, View view, boolean longPress) {
		Date date = cellDates[index];
		// Returns false for a blank cell or when no listener is set, and true once the event has
		// been passed on.
		if (date == null || listener == null) {
			return false;
		}
		if (longPress) {
			listener.onLongClickDate(date, view);
		} else {
			listener.onSelectDate(date, view);
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			// Falls back to the host activity when the fragment was built with the no-argument
			// constructor.
			context = getActivity();
		}
		CalendarClickListener clicks = new CalendarClickListener(this);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = row();
		header.setBackgroundColor(Color.WHITE);
		header.addView(cell("<", R.id.calendar_prev, clicks));
		monthText = cell("", R.id.calendar_month_tv, null);
		// The title has weight 5 against 1 for each arrow, so it takes five sevenths of the row
		// width.
		header.addView(monthText, new LinearLayout.LayoutParams(0, 96, 5));
		header.addView(cell(">", R.id.calendar_next, clicks));
		root.addView(header);

		LinearLayout week = row();
		for (String name : WEEK) {
			// Weekday labels have no id and no listener, so taps on them do nothing.
			week.addView(cell(name, View.NO_ID, null));
		}
		root.addView(week);

		for (int r = 0; r < 6; r++) {
			LinearLayout line = row();
			for (int c = 0; c < 7; c++) {
				int index = r * 7 + c;
				TextView day = cell("", View.NO_ID, clicks);
				// The tag is the cell's index into cells and cellDates, which is how a click is
				// mapped back to its date.
				day.setTag(index);
				day.setOnLongClickListener(clicks);
				cells[index] = day;
				line.addView(day);
			}
			root.addView(line);
		}

		View closeArea = new View(context);
		closeArea.setId(R.id.calendar_close);
		closeArea.setBackgroundColor(Color.parseColor("#66000000"));
		closeArea.setOnClickListener(clicks);
		// Height 0 with weight 1 gives the close area all the space left below the grid.
		root.addView(closeArea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first fill happens here, once the views exist; the listener then learns the view is
		// ready.
		refreshView();
		if (listener != null) {
			listener.onCaldroidViewCreated();
		}
	}

	private LinearLayout row() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.WHITE);
		return row;
	}

	private TextView cell(String text, int id, View.OnClickListener clicks) {
		TextView view = new TextView(context);
		view.setId(id);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.DKGRAY);
		// Width 0 with weight 1 shares each row equally among its cells; 96 is a fixed height in
		// pixels.
		view.setLayoutParams(new LinearLayout.LayoutParams(0, 96, 1));
		if (clicks != null) {
			view.setOnClickListener(clicks);
		}
		return view;
	}
}
