/*
 * Adds a rubber-band pull to a ScrollView: each touch goes through handleTouch before normal
 * scrolling, and when the content is scrolled to its top or bottom, a long vertical drag saves the
 * first child's bounds and then shifts the child by a quarter of the finger movement. On release
 * resetContent animates the child back and restores the saved bounds.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 带效果的scrollview
 * 
 */
public class RubberScrollView extends ScrollView {

	private View contentView;

	private float lastX, lastY, startY;

	/**
	 * Empty while the child is in place; holding bounds means the child has been shifted and must
	 * be reset on release.
	 */
	private Rect originalBounds = new Rect();

	public RubberScrollView(Context c){
		super(c);

		initScroll();
	}

	public RubberScrollView(Context c, AttributeSet attrs){
		super(c, attrs);
		
		initScroll();
	}

	private void initScroll() {
		setOverScrollMode(OVER_SCROLL_NEVER);
		setFadingEdgeLength(0);
	}
	
	/**
	 * RubberScrollView 回弹效果的复原
	 * <p/>
	 * onTouchEvent(touch)->handleTouch(Action=UP)->resetContent;
	 */
	public void resetContent() {
		TranslateAnimation anim = new TranslateAnimation(0,0,contentView.getTop(),originalBounds.top);
		anim.setDuration(200);
		contentView.startAnimation(anim);
		contentView.layout(originalBounds.left, originalBounds.top,originalBounds.right, originalBounds.bottom);
		// Clearing the bounds tells isContentMoved that the child is back in place.
		originalBounds.setEmpty();
	}
	
    /**
     * RubberScrollView 回弹效果
     * <p/>
     * 判断手势是处于UP还是DOWN
     * onTouchEvent(touch)－－》handleTouch()
     */
	public void handleTouch(MotionEvent ev){
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				lastX = ev.getX();
				lastY = ev.getY();

				if (isContentMoved()) {
					resetContent();
				}

				break;
			case MotionEvent.ACTION_MOVE:
				// lastX and lastY are set when the finger goes down, so these distances are measured
				// from the gesture start, not from the last move.
				float distanceX = Math.abs(ev.getX() - lastX);
				float distanceY = Math.abs(ev.getY() - lastY);

				// Example: startY 500 and a move to 541 give (int)(-41) / 4 = -10, so the child
				// moves 10 px down; startY then follows the finger, so each step uses only the
				// latest movement.
				if (distanceY > 80 && distanceY > distanceX) {
					float curY = ev.getY();
					int threeY = (int) (startY - curY) / 4;
					startY = curY;

					if (isAtEdge()) {
						// The first qualifying move only records the bounds, so the shift starts
						// with the next move.
						if (originalBounds.isEmpty()){
							originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
						} else {
							contentView.layout(contentView.getLeft(), contentView.getTop()- threeY, contentView.getRight(), contentView.getBottom() - threeY);
						}
					}
				}

				break;
		}
	}

	public boolean isContentMoved() {
		return !originalBounds.isEmpty();
	}

	public boolean isAtEdge(){
		// True at the top when scrollY is 0 and at the bottom when it equals child height minus
		// view height; anywhere else a move does not shift the child.
		int measuredHeight = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();

		if (scrollY == 0 || scrollY == measuredHeight){
			return true;
		}
		return false;
	}
	
	@Override
	protected void onFinishInflate() {//布局文件解析结束
		if(getChildCount() > 0){
			// Only the first child is used; without one onTouchEvent skips the rubber effect.
			contentView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		} else {
			handleTouch(ev);
			return super.onTouchEvent(ev);
		}
	}
}
