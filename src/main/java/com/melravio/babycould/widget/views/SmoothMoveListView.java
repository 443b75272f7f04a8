/*
 * Keeps parallel lists, bitmaps and itemBounds, indexed by baby position and rebuilt together in
 * setAdapter. An avatar's place along the column is its bounds' left plus baseX plus dragOffset;
 * across the column it is top plus baseY. The fields and handler are package-visible, and
 * SmoothMoveScrollTask writes baseX and dragOffset and posts on the handler directly. layoutItems
 * must run after itemBounds is resized and on every size change, because it fills the Rect array
 * and derives the page sizes.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The column of baby avatars on the locate tab. The first avatar is the current baby; a tap on
 * another one slides it to the front (SmoothMoveAnimator) and then reports its former position to
 * the head click listener. A drag or fling of more than half the height pages the column.
 * Item bounds are kept rotated: left/right run down the column, top/bottom across it.
 */
public class SmoothMoveListView extends View {

	/**
	 * Created with the view, so it posts to the thread that built the view.
	 */
	final Handler handler = new Handler();
	final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Starts empty, so onDraw draws nothing before setAdapter.
	 */
	Rect[] itemBounds = new Rect[0];
	int baseX, baseY, dragOffset;
	int animOffsetX, animOffsetY;
	int itemGap, itemWidth;
	/** Avatars per page. */
	int pageWidth = 1;
	int pageCount = 1;
	/**
	 * Starts at 1 and setAdapter resets it to 1, matching pageCount's minimum of 1.
	 */
	int currentPage = 1;
	int selectedPosition, targetOffset;
	int pendingTarget = -1;
	/**
	 * Filled by getStatusBarHeight; 0 when the system dimension is not found.
	 */
	int statusBarHeight;
	ItemSelectedListener itemSelectedListener;
	SmoothMoveAnimator animator;
	final GestureDetector gestureDetector;

	public SmoothMoveListView(Context context) {
		this(context, null);
	}

	public SmoothMoveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemGap = DimenUtils.dpToPx(context, 4);
		gestureDetector = new GestureDetector(context, new SmoothMoveGestureListener(this));
		setOnTouchListener(new SmoothMoveTouchListener(this));
	}

	/** One default avatar per baby, replaced by the baby's picture once it has loaded. */
	public void setAdapter(List<BabyBean> babies) {
		bitmaps.clear();
		int count = babies == null ? 0 : babies.size();
		// A single decoded placeholder is shared by every slot until each picture arrives.
		Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.user_default_boy);
		for (int i = 0; i < count; i++) {
			bitmaps.add(placeholder);
		}
		itemBounds = new Rect[count];
		// Must come after the array is replaced, since layoutItems fills exactly itemBounds.length
		// slots.
		layoutItems();
		// The column offset and selection are reset; baseY is left as it was.
		baseX = 0;
		dragOffset = 0;
		currentPage = 1;
		selectedPosition = 0;
		for (int i = 0; i < count; i++) {
			// babies is not null here, because a null list makes count 0 and this loop never runs.
			String url = babies.get(i).getBaby_pic();
			if (!TextUtils.isEmpty(url)) {
				// Each load is tagged with its index i, so a picture that arrives later replaces
				// the right slot.
				BabyApplication.getImageLoader().loadImage(url, new SmoothMoveImageListener(this, i));
			}
		}
		invalidate();
	}

	public void setOnHeadClickListener(ItemSelectedListener listener) {
		this.itemSelectedListener = listener;
	}

	private void layoutItems() {
		// Before layout, the width falls back to 64 dp and the height to the same value.
		int width = getWidth() > 0 ? getWidth() : DimenUtils.dpToPx(getContext(), 64);
		int height = getHeight() > 0 ? getHeight() : width;
		itemWidth = Math.max(1, width - 2 * itemGap);
		// Example: width 100 and gap 8 give itemWidth 84; height 400 gives pageWidth 400 / 92 = 4,
		// and 10 avatars give pageCount (10 + 3) / 4 = 3.
		pageWidth = Math.max(1, height / (itemWidth + itemGap));
		pageCount = Math.max(1, (itemBounds.length + pageWidth - 1) / pageWidth);
		for (int i = 0; i < itemBounds.length; i++) {
			// Example: with a gap of 8 and itemWidth 84, item 2 starts at 8 + 2 * 92 = 192.
			int left = itemGap + i * (itemWidth + itemGap);
			itemBounds[i] = new Rect(left, itemGap, left + itemWidth, itemGap + itemWidth);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutItems();
	}

	void getStatusBarHeight() {
		// Looks up the framework's own dimension by name; getIdentifier returns 0 when it is
		// absent.
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect dst = new Rect();
		// Stops at the shorter of the two lists, in case they differ in length.
		for (int i = 0; i < bitmaps.size() && i < itemBounds.length; i++) {
			// The avatar being moved to the front is drawn animOffsetX below the first slot.
			int top = itemBounds[i].left + baseX + dragOffset;
			if (animator != null && i == selectedPosition && animOffsetX != 0) {
				top = itemBounds[0].left + animOffsetX;
			}
			// The axes are swapped here. Example: item 2 with left 192 and baseX -92 is drawn at y
			// = 100.
			dst.set(itemBounds[i].top + baseY, top, itemBounds[i].bottom + baseY, top + itemWidth);
			Bitmap bitmap = bitmaps.get(i);
			// Null or recycled bitmaps are skipped, since drawing a recycled bitmap throws.
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, null, dst, null);
			}
		}
	}
}
