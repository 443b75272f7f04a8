/*
 * Lays out a list row with an optional header view, or with a shadow drawable, stacked above it.
 * setContent swaps the children in. onMeasure sums their heights, onLayout places the header or
 * the shadow band at the top and the row below it, and dispatchDraw paints the shadow. A header
 * view takes precedence over the shadow: when a header is present the shadow is neither laid out
 * nor drawn.
 */
package com.melravio.babycould.widget.views.stickylistheaders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

@SuppressLint("NewApi")
class StickyHeaderContainer extends ViewGroup  {

    View header;
    Drawable shadow;

    int headerHeight;
    int measuredHeaderHeight;
    View listItem;

    public StickyHeaderContainer(Context context) {
        super(context);
    }

    /**
     * Replaces children only when the passed instances differ from the current ones, so repeated
     * calls with the same views do not re-add them. A null listItem throws, while a null header
     * simply removes the current header.
     */
    void setContent(View listItem, View header, Drawable shadow, int headerHeight) {
        if (listItem == null) {
            throw new NullPointerException("List view item must not be null.");
        }
        if (this.listItem != listItem) {
            removeView(this.listItem);
            this.listItem = listItem;
            // A view can have only one parent, so the row is detached from any other ViewGroup
            // before being added here.
            ViewParent parent = listItem.getParent();
            if (parent != null && parent != this && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(listItem);
            }
            addView(listItem);
        }
        if (this.header != header) {
            if (this.header != null) {
                removeView(this.header);
            }
            this.header = header;
            if (header != null) {
                addView(header);
            }
        }
        // headerHeight is stored only when the shadow drawable changes. Passing a new height
        // together with the same shadow leaves the old height in place.
        if (this.shadow != shadow) {
            this.shadow = shadow;
            this.headerHeight = headerHeight;
            invalidate();
        }
    }

    boolean hasHeader() {
        return header != null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow is painted only when no header view is present, and it is painted over the
        // children because it is drawn after super.dispatchDraw. Before Honeycomb, the canvas is
        // clipped to the shadow band.
        if (header == null && shadow != null) {
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                canvas.clipRect(0, 0, getWidth(), headerHeight);
            }
            shadow.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        final int height = getHeight();
        // The header takes its measured height at the top, and the row fills the rest. For
        // example, a 40 px header in a 160 px container puts the row at 40 to 160.
        if (header != null) {
            int shadowHeight = header.getMeasuredHeight();
            header.layout(0, 0, width, shadowHeight);
            measuredHeaderHeight = shadowHeight;
            listItem.layout(0, shadowHeight, width, height);
        } else if (shadow != null) {
            shadow.setBounds(0, 0, width, headerHeight);
            measuredHeaderHeight = headerHeight;
            listItem.layout(0, headerHeight, width, height);
        } else {
            measuredHeaderHeight = 0;
            listItem.layout(0, 0, width, height);
        }
    }

    /**
     * The width is forced to exactly the given size for both children. Each child is measured at
     * its explicit positive layout height if it has one; otherwise it is measured unspecified. The
     * container height is the header or shadow height plus the row height, for example 40 + 120 =
     * 160.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        if (header != null) {
            LayoutParams lp = header.getLayoutParams();
            if (lp != null && lp.height > 0) {
                int headerHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                header.measure(widthMeasureSpec2, headerHeightSpec);
            } else {
                header.measure(widthMeasureSpec2, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            height = height + header.getMeasuredHeight();
        } else if (shadow != null) {
            height = height + headerHeight;
        }
        LayoutParams lp = listItem.getLayoutParams();
        if (lp != null && lp.height > 0) {
            int listItemHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            listItem.measure(widthMeasureSpec2, listItemHeightSpec);
        } else {
            listItem.measure(widthMeasureSpec2, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        height = height + listItem.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

}
