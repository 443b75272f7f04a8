/*
 * Keeps two angles. turned is the image's total rotation modulo 360 and builds the image matrix.
 * angle is the remainder since the last whole step, which rotate folds into selectedIndex.
 * rotateBy rebuilds the matrix from scratch each time, centring the drawable and turning it about
 * the view centre; onSizeChanged calls it with zero to re-centre after a resize.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 体重转盘: an image turned around its centre, divided into itemCount steps. WheelMenuTouchListener
 * turns it by finger and reports the value; rotate/scrollBy turn it from code without reporting.
 * While scrolling (locked) touches do not turn it.
 */
public class WheelMenu extends ImageView {
	boolean locked;
	boolean moving;
	double value;
	WheelValueListener listener;
	int itemCount = 1;
	/** Angle turned since the last whole step, in degrees. */
	double angle;
	double stepAngle = 360d;
	int selectedIndex;
	float rotation;
	private float turned;

	public WheelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new WheelMenuTouchListener(this));
	}

	public void setDivCount(int count) {
		itemCount = count;
		// count must be at least 1, because rotate takes % itemCount.
		stepAngle = 360d / count;
	}

	public void setWheelImage(int resId) {
		setImageResource(resId);
	}

	public void setScrolling(boolean scrolling) {
		locked = scrolling;
	}

	public void setWheelChangeListener(WheelValueListener listener) {
		this.listener = listener;
	}

	/** Turns the wheel by degrees from code; the selected step follows. */
	public void rotate(float degrees) {
		rotateBy(degrees);
		angle %= 360d;
		if (angle < 0) {
			angle += 360d;
		}
		// Example: 12 steps of 30, selectedIndex 2, angle 10; rotate(65) gives angle 75, 2 steps,
		// index 0, leftover 15. rotate(-30) instead gives 340, 11 steps, index 3, leftover 10.
		int steps = (int) (angle / stepAngle);
		selectedIndex = (itemCount + selectedIndex - steps % itemCount) % itemCount;
		angle %= stepAngle;
	}

	/** Same as rotate: turns the wheel by degrees. */
	public void scrollBy(float degrees) {
		rotate(degrees);
	}

	/** Angle in degrees of a point of this view around its centre. */
	double angleAt(float x, float y) {
		// atan2 gives -180 to 180 with 0 to the right; because screen y grows downward, positive
		// angles run clockwise.
		return Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
	}

	/** Turns the image and adds degrees to angle. */
	void rotateBy(float degrees) {
		angle += degrees;
		// Java's float % keeps the sign, so turned may be negative; the matrix accepts that.
		turned = (turned + degrees) % 360f;
		Matrix matrix = new Matrix();
		if (getDrawable() != null) {
			// Centres the drawable in the view before rotating it about the view's centre; without
			// a drawable only the rotation is set.
			matrix.postTranslate((getWidth() - getDrawable().getIntrinsicWidth()) / 2f,
					(getHeight() - getDrawable().getIntrinsicHeight()) / 2f);
		}
		matrix.postRotate(turned, getWidth() / 2f, getHeight() / 2f);
		setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		rotateBy(0);
	}
}
