/*
 * Passes adapter notifications to the chart list. A change only sets needsReset under the list's
 * lock, then asks for a redraw and a relayout. Invalidation resets the view at once before doing
 * the same.
 */
package com.melravio.babycould.widget.views.healthview;

import android.database.DataSetObserver;

/**
 * 适配器数据变化：变化时重新布局，失效时清空重置。
 */
class AdapterDataObserver extends DataSetObserver {
    final ChartHorizontalListView listView;

    AdapterDataObserver(ChartHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.needsReset = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.resetView();
        listView.invalidate();
        listView.requestLayout();
    }
}
