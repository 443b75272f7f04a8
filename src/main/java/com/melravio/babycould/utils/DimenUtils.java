/*
 * Converts dp and sp into pixels with the screen density, rounding to the nearest pixel, and
 * pixels back into dp without rounding. The view size helpers measure the view with no limit
 * before reading its measured size.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;

/**
 * dp, sp and px conversions by the display density, and the measured size of a view.
 */
public class DimenUtils {

	private static float density(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds positive values. Example: 11dp at density 1.5 is 16.5,
		// then 17.0, giving 17. 10dp is 15.5, giving 15.
		return (int) (dp * density(context) + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * density(context) + 0.5f);
	}

	public static int toPixels(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static float toDp(Context context, int px) {
		return px / density(context);
	}

	public static float pxToDp(Context context, int px) {
		return toDp(context, px);
	}

	/** Width the view wants, measured without limits when it is not laid out yet. */
	public static int getViewWidth(View view) {
		measure(view);
		return view.getMeasuredWidth();
	}

	public static int getViewHeight(View view) {
		measure(view);
		return view.getMeasuredHeight();
	}

	private static void measure(View view) {
		// UNSPECIFIED lets the view choose its own size. This call overwrites the view's measured
		// size, so the result is the size it wants, not the size from its last layout.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
	}
}
