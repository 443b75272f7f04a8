/*
 * Flow layout that measures and places visible children left to right, starting a new row when the
 * next child would pass the available width. onMeasure and onLayout repeat the same walk, so the
 * rows they compute must agree. GONE children take no space in either pass.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tag chips) out left to right and wraps to a new line when a row is full.
 */
public class WordWrapView extends ViewGroup {

	private static final int SPACING = 8;

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With an UNSPECIFIED width there is no limit, so every child stays on one row.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Each child is measured without constraints, so a chip wider than the row keeps its
			// full width.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			// The x > 0 test keeps the first chip on its row even when it is too wide, so an
			// oversized chip never leaves an empty row behind.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + SPACING;
				lineHeight = 0;
			}
			x += w + SPACING;
			// x carries a trailing SPACING after each chip, and subtracting it gives the row's
			// real right edge. For example, chips 40 and 60 wide give x = 116 and usedWidth = 108.
			usedWidth = Math.max(usedWidth, x - SPACING);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		int width = usedWidth + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > maxWidth) {
				x = getPaddingLeft();
				y += lineHeight + SPACING;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + SPACING;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
