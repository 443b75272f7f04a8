/*
 * Forwards each scroll change of this ScrollView to at most one listener, passing only the new
 * vertical offset t and dropping the horizontal values.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 身高刻度尺: a ScrollView that reports each new vertical scroll position to its listener.
 */
public class HeightScrollView extends ScrollView {
	private HeightScrollChangeListener listener;

	public HeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangeListener(HeightScrollChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Calling super first keeps ScrollView's own handling intact. With no listener set, the
		// change is simply not reported.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(t);
		}
	}
}
