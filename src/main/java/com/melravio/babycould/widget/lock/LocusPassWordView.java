/*
 * Turns touch input into a pattern on a 3x3 grid sized from the view's width and height.
 * onTouchEvent starts a fresh pattern on ACTION_DOWN and adds each dot the finger enters. On
 * release it hands the comma-joined indices to the callback. onDraw reads the shared selected
 * list, error flag and last touch point to draw the joining segments, a line to the finger and the
 * nine dots. showError and clearPatternDelayed post clearTask, which resets everything; each post
 * first removes any pending one, so only the latest delay counts.
 */
package com.melravio.babycould.widget.lock;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势密码视图: 3x3 的点, 手指依次连接, 抬起时把连接的点的序号交给 GestureCallback
 */
public class LocusPassWordView extends View {

	private static final int NORMAL_COLOR = Color.parseColor("#cccccc");
	private static final int SELECTED_COLOR = Color.parseColor("#2a9be8");
	private static final int ERROR_COLOR = Color.parseColor("#dd1111");

	/**
	 * Dots in the order they were entered; addPoint keeps out duplicates, so each index 0-8
	 * appears at most once.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GestureCallback callback;
	private boolean error;
	private boolean drawing;
	private float touchX, touchY;

	/**
	 * A single shared Runnable instance, so removeCallbacks can find and cancel a clear that is
	 * still pending.
	 */
	private final Runnable clearTask = new Runnable() {
		@Override
		public void run() {
			clearPattern();
		}
	};

	public LocusPassWordView(Context context) {
		super(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnCompleteListener(GestureCallback callback) {
		this.callback = callback;
	}

	/** 以红色显示当前手势, time 毫秒后清除 */
	public void showError(long time) {
		error = true;
		invalidate();
		clearPatternDelayed(time);
	}

	public void clearPattern() {
		// Cancelling first stops an earlier delayed clear from later wiping a pattern that is
		// being drawn now.
		removeCallbacks(clearTask);
		selected.clear();
		error = false;
		drawing = false;
		invalidate();
	}

	public void clearPatternDelayed(long time) {
		removeCallbacks(clearTask);
		postDelayed(clearTask, time);
	}

	private float cellWidth() {
		return getWidth() / 3f;
	}

	private float cellHeight() {
		return getHeight() / 3f;
	}

	private float centerX(int index) {
		// Example: index 5 is column 2, row 1; with a width of 300, cellWidth is 100 and centerX
		// is 100 * 2.5 = 250.
		return cellWidth() * (index % 3 + 0.5f);
	}

	private float centerY(int index) {
		return cellHeight() * (index / 3 + 0.5f);
	}

	private float radius() {
		// Example: a 300x300 view gives cells of 100, so r = 30. Since 0.3 is below half a cell,
		// the nine circles never overlap.
		return Math.min(cellWidth(), cellHeight()) * 0.3f;
	}

	/** 触点所在的点, 不在任何点上返回 -1 */
	private int pointAt(float x, float y) {
		float r = radius();
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			// Compares squared distances, so no square root is needed; a touch exactly on the rim
			// counts as inside.
			if (dx * dx + dy * dy <= r * r) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch first drops any shown or error pattern and any pending clear.
			clearPattern();
			drawing = true;
			addPoint(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				addPoint(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (drawing) {
				addPoint(x, y);
				drawing = false;
				invalidate();
				// A gesture that never entered a dot produces no callback.
				if (!selected.isEmpty() && callback != null) {
					callback.onPatternComplete(patternString());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			break;
		}
		// The touch point is stored even after ACTION_UP, but onDraw draws the line to the finger
		// only while drawing is true.
		touchX = x;
		touchY = y;
		invalidate();
		// Always consuming the event keeps the view receiving the MOVE and UP events of the same
		// gesture.
		return true;
	}

	private void addPoint(float x, float y) {
		int index = pointAt(x, y);
		if (index >= 0 && !selected.contains(index)) {
			selected.add(index);
		}
	}

	/**
	 * Example: selected [0, 1, 2, 5] becomes "0,1,2,5"; an empty list would give an empty string,
	 * but ACTION_UP never sends one.
	 */
	private String patternString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selected.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(selected.get(i));
		}
		return sb.toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int activeColor = error ? ERROR_COLOR : SELECTED_COLOR;
		float r = radius();
		// The stroke width only affects the lines; the circles use the paint's default fill style.
		paint.setStrokeWidth(r / 4);
		paint.setColor(activeColor);
		// Joins each dot to the one before it, so n dots give n - 1 segments.
		for (int i = 1; i < selected.size(); i++) {
			int a = selected.get(i - 1);
			int b = selected.get(i);
			canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
		}
		if (drawing && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
		}
		// The dots are drawn last so they cover the ends of the lines.
		for (int i = 0; i < 9; i++) {
			paint.setColor(selected.contains(i) ? activeColor : NORMAL_COLOR);
			canvas.drawCircle(centerX(i), centerY(i), r, paint);
		}
	}
}
