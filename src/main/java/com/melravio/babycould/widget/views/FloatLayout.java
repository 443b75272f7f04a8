/*
 * Turns a RelativeLayout child into a draggable floating button that still reports taps. onLayout
 * caches the measured size, and initScreenSize stores the screen width and the height less any
 * navigation bar. onTouchEvent uses both to tell a drag from a tap, and moves the view by
 * rewriting its margins through updatePosition and clampToScreen. The parent must be a
 * RelativeLayout, since the layout params are cast to that type.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;

public class FloatLayout extends RelativeLayout {
	private float rawX;
	private float rawY;
	
	private boolean dragged = false;

	private float downRawX;
	private float downRawY;
	/**
	 * Grab point inside the view at ACTION_DOWN, subtracted so the view keeps the same spot under
	 * the finger.
	 */
	private float touchOffsetX;
	private float touchOffsetY;

	private View.OnClickListener clickListener;

	private int measuredWidth;
	private int measuredHeight;

	private int screenWidth;
	private int usableHeight;

	public FloatLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initScreenSize(context);
		init();
	}

	public FloatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenSize(context);
		init();
	}

	public FloatLayout(Context context) {
		super(context);
		
		initScreenSize(context);
		init();
	}

	private void init() {
	}

	/**
	 * 获得屏幕宽高信息
	 * @param context
	 */
	private void initScreenSize(Context context) {
		Resources rs = getResources();
		int navigationBarHeight = 0;
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if(rs.getBoolean(id)) {
			int resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				navigationBarHeight = rs.getDimensionPixelSize(resourceId);
				LogUtils.d("lee test", rs.getDimensionPixelSize(resourceId) + "");
			}
		}

		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		usableHeight =  context.getResources().getDisplayMetrics().heightPixels - navigationBarHeight;
	}

	/**
	 * 保证悬浮窗不超出边界
	 * @param params
	 */
	private void clampToScreen(RelativeLayout.LayoutParams params) {
		// Snaps to an edge within 20 px: with screenWidth 1080 and measuredWidth 200, a leftMargin
		// of 15 becomes 0 and one of 870 becomes 880.
		if(params.leftMargin <= 20){
			params.leftMargin = 0;
		}else if(params.leftMargin >= screenWidth - measuredWidth - 20){
			params.leftMargin = screenWidth - measuredWidth;
		}
		
		// The bottom keeps a 90 px gap: with usableHeight 1800 and measuredHeight 100, a topMargin
		// of 1700 becomes 1610.
		if(params.topMargin >= (usableHeight - measuredHeight - 90)){
			params.topMargin = (usableHeight - measuredHeight - 90);
		}else if(params.topMargin <= 20){
			params.topMargin = 0;
		}
	}

	private void updatePosition() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		params.leftMargin = (int) (rawX - touchOffsetX);
		params.topMargin = (int) (rawY - touchOffsetY - measuredHeight/2);
		
		clampToScreen(params);

		setLayoutParams(params);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Cached for the thresholds and the clamping; both stay 0 until the first layout.
		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Rect rect = new Rect();
		getWindowVisibleDisplayFrame(rect); 
		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			initScreenSize(getContext());
			dragged = false;

			downRawX = event.getRawX();
			downRawY = event.getRawY();
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			
			setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_exprience_mode_pressed));

			break;

		case MotionEvent.ACTION_MOVE:

			// A drag starts after moving more than half the width or height, e.g. 101 px on a 200
			// px wide view.
			if (!dragged) {
				final int xMove = (int) Math.abs(rawX - downRawX);
				final int yMove = (int) Math.abs(rawY - downRawY);
				if (xMove > measuredWidth / 2 || yMove > measuredHeight / 2) {
					dragged = true;
				}
			}

			updatePosition(); 

			break;

		case MotionEvent.ACTION_UP:
			final int xMove = (int) Math.abs(rawX - downRawX);
			final int yMove = (int) Math.abs(rawY - downRawY);
			// A tap needs under a quarter of the size on both axes and no drag, e.g. under 50 by
			// 25 px for a 200 by 100 view.
			if (xMove < measuredWidth / 4 && yMove < measuredHeight / 4
					&& clickListener != null && !dragged) {
				clickListener.onClick(this);
			} else {
				
				setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_exprience_mode_normal));
				updatePosition(); 
			}
			break;
		}
		// Consuming every event keeps ACTION_MOVE and ACTION_UP coming here.
		return true;
	}

	@Override
	public void setOnClickListener(View.OnClickListener clickListenter) {
		this.clickListener = clickListenter;
	}
}
