/*
 * Draws a measured copy of the current section header row over the list's top edge. Scroll events
 * go to a PinnedSectionScrollListener installed in the constructor; setOnScrollListener only
 * stores the caller's listener. A PinnedSectionDataObserver is registered on the current adapter,
 * and onSizeChanged posts a PinnedSectionUpdateTask. The copy is never a child of the list:
 * dispatchDraw paints it after the real rows, moved up by translateY.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps a copy of the current section header (a view type the adapter pins) drawn
 * at its top while the list scrolls; the next header pushes it up.
 */
public class PinnedSectionListView extends ListView {

	/** The listener set by the user; PinnedSectionScrollListener passes each call on to it. */
	AbsListView.OnScrollListener scrollListener;

	/**
	 * The copy's view together with its adapter position. Null means nothing is pinned or drawn.
	 */
	private PinnedItemInfo pinnedShadow;
	/**
	 * Zero, or negative while the next header pushes the copy upward.
	 */
	private int translateY;
	/**
	 * The adapter exactly as passed in, kept so the observer is removed from that same object
	 * later. getAdapter may return a header wrapper instead.
	 */
	private ListAdapter observedAdapter;
	private final PinnedSectionDataObserver dataObserver = new PinnedSectionDataObserver(this);

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Goes to super because this class's own override only stores the listener.
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Does not call super, so the internal scroll listener stays installed.
		scrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Any copy from the old adapter is dropped before the list switches to the new one.
		hidePinnedView();
		super.setAdapter(adapter);
	}

	/** viewType is the adapter's view type of the row, as PinnedSectionAdapter.isItemPinned takes it. */
	static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		// The list wraps the adapter when it has headers or footers, so the pinned check must ask
		// the wrapped adapter.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isItemPinned(viewType);
	}

	/** The pinned row at or before fromPosition, or -1. */
	int findPinnedPosition(int fromPosition) {
		ListAdapter adapter = getAdapter();
		// A position past the end, or no adapter, gives -1.
		if (adapter == null || fromPosition >= adapter.getCount()) {
			return -1;
		}
		// Scans backwards. Example: with headers at 0 and 5, fromPosition 7 gives 5 and
		// fromPosition 4 gives 0.
		for (int i = fromPosition; i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	void showPinnedView(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		// The copy is rebuilt only when the section changes; otherwise the existing view is kept.
		if (pinnedShadow == null || pinnedShadow.position != sectionPosition) {
			createPinnedShadow(sectionPosition);
		}
		translateY = 0;
		ListAdapter adapter = getAdapter();
		// Starts at child 1 because child 0 is the row under the copy; it stops at the first
		// pinned row below the section.
		for (int i = 1; i < visibleItemCount && i < getChildCount(); i++) {
			int position = firstVisibleItem + i;
			if (position > sectionPosition && isPinnedViewType(adapter, adapter.getItemViewType(position))) {
				int nextTop = getChildAt(i).getTop();
				int bottom = pinnedShadow.view.getHeight() + getPaddingTop();
				if (nextTop < bottom) {
					// Example: a copy 40 high with top padding 0 and the next header's top at 25
					// gives translateY -15, so the copy is drawn 15 px higher.
					translateY = nextTop - bottom;
				}
				break;
			}
		}
		invalidate();
	}

	private void createPinnedShadow(int position) {
		View recycled = pinnedShadow != null ? pinnedShadow.view : null;
		// The old copy's view is offered for reuse as convertView.
		View view = getAdapter().getView(position, recycled, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Exactly the list's inner width; the height is left free so the row takes its natural
		// height. It is laid out at 0,0 because it is never attached.
		view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		pinnedShadow = new PinnedItemInfo();
		pinnedShadow.view = view;
		pinnedShadow.position = position;
	}

	void hidePinnedView() {
		if (pinnedShadow != null) {
			// Invalidates only when a copy was actually showing.
			pinnedShadow = null;
			invalidate();
		}
	}

	/** Rebuilds the pinned copy from the rows now shown. */
	void refreshPinnedView() {
		// Clearing first forces showPinnedView to rebuild the copy with createPinnedShadow.
		hidePinnedView();
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0 && getChildCount() > 0) {
			int first = getFirstVisiblePosition();
			int section = findPinnedPosition(first);
			// No copy is drawn when the header itself is the first row and sits exactly at the top
			// padding, because the real row is already in place.
			if (section > -1 && !(section == first && getChildAt(0).getTop() == getPaddingTop())) {
				showPinnedView(section, first, getChildCount());
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posted instead of run directly, so the rebuild happens later on the UI thread rather
		// than in the middle of the size change.
		post(new PinnedSectionUpdateTask(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The rows are drawn first so the copy paints over them. The translation lines the copy up
		// with the rows inside the padding, and save/restore undoes it.
		super.dispatchDraw(canvas);
		if (pinnedShadow != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
			drawChild(canvas, pinnedShadow.view, getDrawingTime());
			canvas.restore();
		}
	}
}
