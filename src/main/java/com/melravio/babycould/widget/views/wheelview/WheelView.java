/*
 * Adapts NumberPicker to a wheel-style API. setAdapter turns the adapter's items into displayed
 * strings indexed from 0, and the current item is simply the picker's value.
 */
package com.melravio.babycould.widget.views.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of the texts of an ArrayWheelAdapter; the current item is the index of the text shown in
 * the middle.
 */
public class WheelView extends NumberPicker {
	/** Width of one item in pixels, set by its users. */
	public int itemWidth;
	private boolean cyclic;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = new String[adapter.getItemsCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = adapter.getItem(i);
		}
		// The old texts are dropped before the range changes, so the new range and the new texts
		// are only paired once both are set.
		setDisplayedValues(null);
		setMinValue(0);
		// An empty adapter still gets the range 0..0 with no texts, so the wheel shows the number
		// 0.
		setMaxValue(Math.max(0, texts.length - 1));
		setDisplayedValues(texts.length > 0 ? texts : null);
		// Wrapping is reapplied after the range changes, since NumberPicker only lets it take
		// effect when the range exceeds its visible rows.
		setWrapSelectorWheel(cyclic);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		setWrapSelectorWheel(cyclic);
	}

	/** A NumberPicker always shows three rows; the count is not used. */
	public void setVisibleItems(int count) {
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}
}
