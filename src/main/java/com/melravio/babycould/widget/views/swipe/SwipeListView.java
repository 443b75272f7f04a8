/*
 * A ListView whose rows slide left to reveal an action area at their right edge. On ACTION_DOWN,
 * onInterceptTouchEvent records the start point and the touched row, keeping the previously
 * touched row. onTouchEvent then decides whether the gesture is horizontal, drags the row by
 * scrollTo, and on release opens or closes it through SwipeScrollHandler. itemOpened, previousView
 * and currentView are shared between the two handlers, so an open row is closed when another row
 * is touched or a vertical gesture begins.
 */
package com.melravio.babycould.widget.views.swipe;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public class SwipeListView extends ListView {

	private boolean debug = false;
	
	private boolean scrollable = true;
	
	private View previousView;

	private View currentView;
	
	private float downX;

	private float downY;
	
	/**
	 * 滑动的方向为水平还是纵向
	 */
	private Boolean horizontalSwipe;
	
	/**
	 * 视图是否已打开
	 */
	private boolean itemOpened;
	
	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeListView(Context context) {
		super(context);
	}
	
	private ItemTouchListener itemTouchListener;
	
	/**
	 * 按钮区域的宽度
	 */
	private int actionWidth = 0;
	
	private final int scrollLimit = 100;
	
	private final int scrollStep = 10;
	
	/**
	 * Each call creates its own handler, so every open or close animation keeps separate state.
	 * itemOpened is set at once, before the animation finishes.
	 */
	private void openItem(View view) {
		if (null == view)
			return;
		Message msg = new SwipeScrollHandler(this).obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = actionWidth;
		msg.sendToTarget();
		itemOpened = true;
	}

	private void log(String msg) {
		if (debug) {
			System.out.println(msg);
		}
	}

	/**
	 * 判断某点是否在ACTION区域外
	 */
	private boolean isOutsideActions(float x) {
		// For example, with a width of 720 and an actionWidth of 160, only x below 560 counts as
		// outside the actions.
		return x < getWidth() - actionWidth;
	}


	/**
	 * A direction is fixed only after 30 px of travel that is more than twice the other axis. For
	 * example, dx 40 and dy 15 is horizontal, while dx 40 and dy 25 stays undecided and returns
	 * false.
	 */
	private boolean detectDirection(float dx, float dy) {
		boolean detected = true;
		if ((Math.abs(dx) > 30) && Math.abs(dx) > Math.abs(dy) * 2) {
			horizontalSwipe = true;
		} else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
			horizontalSwipe = false;
		} else {
			detected = false;
		}
		return detected;
	}
	
	private void closeItem(View view) {
		if (null == view)
			return;
		Message msg = new SwipeScrollHandler(this).obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		itemOpened = false;
	}
	
	public void resetPressedState() {
		if (currentView==null)
			return;
		currentView.setPressed(false);
		setPressed(false);
		refreshDrawableState();
	}
	
	public void closeCurrentItem() {
		if (null != currentView)
			closeItem(currentView);
	}

	public ItemTouchListener getItemTouchListener() {
		return itemTouchListener;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalSwipe = null;
			log("onInterceptTouchEvent============ACTION_DOWN");
			downX = x;
			downY = y;
			int position = pointToPosition((int)downX, (int)downY);
			if (position >= 0) {
				// pointToPosition returns an adapter position, so subtracting the first visible
				// position gives the child index.
				View view = getChildAt(position - getFirstVisiblePosition());
				previousView = currentView;
				currentView = view;
				if (null != itemTouchListener) {
					itemTouchListener.onItemTouch(position, currentView);
				}
				// The action width is taken once, from child 1 of a LinearLayout row. It stays 0
				// and is retried on later touches if that child has not been laid out yet.
				if(actionWidth==0 && view instanceof LinearLayout)
					actionWidth = ((LinearLayout)view).getChildAt(1).getWidth();
			} else {
				previousView = currentView;
				currentView = null;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			log("onInterceptTouchEvent============ACTION_UP");
			getParent().requestDisallowInterceptTouchEvent(false);
			
			// A release on a different row, or left of the action area, closes the row that was
			// open.
			if (itemOpened
					&& (previousView != currentView || isOutsideActions(x))) {
				if (scrollable)
					closeItem(previousView);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			float dy = y - downY;
			// A move of more than 5 px that is mostly horizontal steals the gesture from the
			// children and stops the parent from intercepting it.
			if ((Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 5) && scrollable) {
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean rt = true;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			log("============ACTION_DOWN");
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			log("============ACTION_UP");
			resetPressedState();
			if(itemOpened && (previousView != currentView || !Boolean.TRUE.equals(horizontalSwipe))) {
				closeItem(previousView);
			}
			// 判断水平滑动距离
			if (null != horizontalSwipe && horizontalSwipe && scrollable) {
				// Releasing after dragging left more than half the action width opens the row. For
				// example, with actionWidth 160, a drag of 90 opens it and a drag of 70 closes it.
				int minSwap = actionWidth / 2;
				if (downX - x > minSwap) {
					openItem(currentView);// 打开
				} else {
					closeItem(currentView);// 关闭
				}
				return rt;
			} else if (!scrollable) {
				closeCurrentItem();
				return rt;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			float dy = y - downY;
			// The direction is detected once per gesture, because horizontalSwipe is reset to null
			// on ACTION_DOWN.
			if (null == horizontalSwipe) {
				if (!detectDirection(dx, dy)) {
					break;
				}
			}
			if (horizontalSwipe && scrollable) {
				getParent().requestDisallowInterceptTouchEvent(true);
				if (itemOpened && previousView != currentView)
					closeItem(previousView);
				if (itemOpened && previousView == currentView) {
					// On the row that is already open, dx is shifted so the drag continues from
					// the open offset. For example, a rightward drag of 50 gives -110, which
					// scrolls the row to 110.
					dx = dx - actionWidth;
					log("======dx " + dx);
				}
				// 左滑距离过大时，不再滑动
				if (dx < 0 && dx > -actionWidth && null != currentView)
					currentView.scrollTo((int) -dx, 0);
				return rt;
			} else {
				if (itemOpened)
					closeItem(previousView);
			}
			break;
		}

		rt = super.onTouchEvent(event);
		return rt;
	}

	public void setCanScroller(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setItemTouchListener(ItemTouchListener itemTouchListener) {
		this.itemTouchListener = itemTouchListener;
	}
}
